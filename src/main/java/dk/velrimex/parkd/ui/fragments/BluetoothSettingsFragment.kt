/*
 * Shows two lists: devices bonded with the phone's Bluetooth adapter, and trigger devices saved in
 * the local database through PairedRepository. Tapping a bonded row opens an add dialog, and
 * tapping a saved row opens a delete dialog. Each dialog carries the row's data in a Bundle, and
 * onPositive reads that Bundle back to insert or delete the device off the main thread. The saved
 * list follows the ViewModel's getPaired data. The bonded list is rebuilt on every onResume, but
 * only after the API 31 permission check passes and the adapter is enabled.
 */
package dk.velrimex.parkd.ui.fragments

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import dk.velrimex.parkd.App
import dk.velrimex.parkd.R
import dk.velrimex.parkd.databinding.BluetoothSettingsFragmentBinding
import dk.velrimex.parkd.extensions.hasPermissions
import dk.velrimex.parkd.extensions.toast
import dk.velrimex.parkd.model.AppDatabase
import dk.velrimex.parkd.model.Bonded
import dk.velrimex.parkd.model.Paired
import dk.velrimex.parkd.model.PairedRepository
import dk.velrimex.parkd.ui.MainActivityDelegate
import dk.velrimex.parkd.ui.activities.MainActivity
import dk.velrimex.parkd.ui.adapters.BluetoothBondedAdapter
import dk.velrimex.parkd.ui.adapters.BluetoothPairedAdapter
import dk.velrimex.parkd.utilities.DIALOG_ADD_BT_DEVICE
import dk.velrimex.parkd.utilities.DIALOG_DELETE_BT_DEVICE
import dk.velrimex.parkd.utilities.Log
import dk.velrimex.parkd.utilities.PREFS_CONNECTED_NAME
import dk.velrimex.parkd.utilities.SharedPreference
import dk.velrimex.parkd.viewmodel.BluetoothViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert

/**
 * Implements PosNegNeuListener to receive the button choice from the ChoiceAlertDialogFragments
 * this fragment shows on its childFragmentManager.
 */
class BluetoothSettingsFragment : androidx.fragment.app.Fragment(), ChoiceAlertDialogFragment.PosNegNeuListener {

    /**
     * Set in onCreateView from the activity's nav_host fragment, so the activity must host a
     * NavHostFragment with that id or the cast throws.
     */
    private lateinit var mHost: NavHostFragment
    private lateinit var mBinding: BluetoothSettingsFragmentBinding

    private lateinit var mainActivityDelegate: MainActivityDelegate

    /**
     * Used only to blank PREFS_CONNECTED_NAME when the deleted device was the connected one.
     */
    private val mPrefs: SharedPreference = SharedPreference(App.instance)

    /**
     * Created in initPairedDevices, which must run before the getPaired observer, because the
     * observer calls setPaired on it.
     */
    private lateinit var mPairedAdapter: BluetoothPairedAdapter
    private lateinit var mBluetoothViewModel: BluetoothViewModel

    /**
     * Replaced with a new adapter on each initBondedDevices call that finds devices, and left
     * unset while none are bonded.
     */
    private lateinit var mBondedAdapter: BluetoothBondedAdapter

    /**
     * Read once at construction; isEnabled and bondedDevices are queried again on every resume.
     */
    private var mBluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Assigned in init, so it is ready before any lifecycle callback or dialog result can use it.
     */
    private val mRepository: PairedRepository

    companion object {
        fun newInstance(): BluetoothSettingsFragment {
            return BluetoothSettingsFragment()
        }

        val TAG: String = BluetoothSettingsFragment::class.java.simpleName

        /**
         * Checked only on API 31 and above, in onResume.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        var bluetoothPermissions = arrayOf(
            Manifest.permission.BLUETOOTH_CONNECT
        )

        /**
         * Matched in onActivityResult to recognise the enable-Bluetooth request.
         */
        private const val REQUEST_ENABLE_BT = 1
    }
    init {
        val pairedDao = AppDatabase.getAppDatabase(App.instance).pairedDao()
        mRepository = PairedRepository.getInstance(pairedDao)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.bluetooth_settings_fragment, container,
            false
        )

        // Must precede the observe call below, which depends on mPairedAdapter already existing.
        initPairedDevices()

        mBinding.noBondedDevices.setOnClickListener {
            val intent = Intent()
            intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
            startActivity(intent)
        }

        mBluetoothViewModel = ViewModelProvider(this).get(BluetoothViewModel::class.java)
        // Each emission replaces the whole saved list and sets the pairedDevices flag. For
        // example, an empty list sets it to false.
        mBluetoothViewModel.getPaired().observe(viewLifecycleOwner, Observer<List<Paired>> { paired ->
            mPairedAdapter.setPaired(paired as ArrayList<Paired>)
            mBinding.pairedDevices = paired.isNotEmpty()
        })

        mHost = activity?.supportFragmentManager?.findFragmentById(R.id.nav_host) as NavHostFragment

        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The hosting activity must implement MainActivityDelegate; the nav drawer stays disabled
        // while this screen is shown.
        mainActivityDelegate = context as MainActivityDelegate
        mainActivityDelegate.enableNavDrawer(false)
    }

    override fun onResume() {
        super.onResume()
        // From API 31 on, BLUETOOTH_CONNECT must be granted at runtime before the adapter's bonded
        // devices are read, so the bonded list is only built once it is held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !hasPermissions(bluetoothPermissions)) {
            val title = getString(R.string.permission_title)
            val rationale = getString(R.string.permission_grant_bluetooth_access)
            showPermissionReasonAndRequest(
                title,
                rationale,
                Manifest.permission.BLUETOOTH_CONNECT,
                MainActivity.PERMISSION_BLUETOOTH_REQUEST
            )
        } else {
            // Ensures Bluetooth is enabled. If not, asks the user to enable it.
            if (mBluetoothAdapter.isEnabled) {
                // Rebuilt on every resume, so devices bonded through the system settings screen
                // opened by noBondedDevices appear on return.
                initBondedDevices()
            } else {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // When the system dialog closes, onResume runs again and builds the list if
                // Bluetooth is now on; onActivityResult only reports a refusal.
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }
        }
    }

    /**
     * Called when the user declines the permission rationale, leaving this screen.
     */
    internal fun popBackStack() {
        mHost.navController.popBackStack()
    }

    private fun showPermissionReasonAndRequest(
        title: String,
        reason: String,
        permission: String,
        requestCode: Int
    ) {
        // alert is called on a nullable context, so with no context nothing is shown.
        context?.alert(reason, title) {
            positiveButton(android.R.string.yes) {
                // The request goes through the activity, so its result reaches the activity with
                // the given request code. This fragment re-checks the permission in onResume when
                // the system dialog closes.
                ActivityCompat.requestPermissions(requireContext() as Activity, arrayOf(permission), requestCode)
            }
            negativeButton(android.R.string.no) {
                popBackStack()
            }
        }?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a refusal needs handling; an accepted request is picked up by the next onResume.
        if (requestCode == REQUEST_ENABLE_BT && resultCode != Activity.RESULT_OK) {
            toast(getString(R.string.bt_has_to_be_enabled))
        }
    }

    private fun initBondedDevices() {
        Log.d(TAG, "initBondedDevices")
        val bondedDevices = mBluetoothAdapter.bondedDevices
        val bonded = ArrayList<Bonded>()
        // With no bonded devices, only the flag changes and any adapter set earlier stays
        // attached.
        if (bondedDevices.isNotEmpty()) {
            // There are paired devices. Get the name and address of each paired device.
            for (device in bondedDevices) {
                bonded.add(Bonded(device.name, device.address))
            }
            mBondedAdapter = BluetoothBondedAdapter(bonded)
            mBinding.bondedList.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = mBondedAdapter
            }
            mBondedAdapter.onItemClick = { index ->
                selectBondedTriggerDevice(index)
            }
            // This method runs on every resume, so without this guard each return to the screen
            // would stack another divider, with three resumes giving three dividers.
            if (mBinding.bondedList.itemDecorationCount == 0)
                mBinding.bondedList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            mBinding.bondedDevices = true
        } else {
            mBinding.bondedDevices = false
        }
    }

    private fun selectBondedTriggerDevice(index: Int) {
        // The index comes from the bonded adapter's click callback.
        val bonded: Bonded = mBondedAdapter.getBonded(index)
        val data = Bundle()
        data.putString("name", bonded.name)
        data.putString("address", bonded.address)
        // onPositive reads only name and address from this Bundle.
        data.putBoolean("connected", false)
        ChoiceAlertDialogFragment.newInstance(
            DIALOG_ADD_BT_DEVICE, data, cancelable = false,appIconVisible = false,
            getString(R.string.bt_pair_device),
            getString(R.string.bt_pair_trigger_device, bonded.name),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            ""
        ).show(childFragmentManager, "addBtDeviceAlertDialog")
    }

    private fun initPairedDevices() {
        Log.d(TAG, "initPairedDevices")
        // Runs once per view creation, so the divider below is added without a count check.
        mPairedAdapter = BluetoothPairedAdapter()
        mBinding.pairedList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mPairedAdapter
        }
        mPairedAdapter.onItemClick = { index ->
            deletePairedTriggerDevice(index)
        }
        mBinding.pairedList.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
    }

    private fun deletePairedTriggerDevice(index: Int) {
        val paired = mPairedAdapter.getPaired(index)
        val data = Bundle()
        // Only the address is needed to delete the row; the name appears only in the dialog text.
        data.putString("address", paired.address)
        ChoiceAlertDialogFragment.newInstance(
            DIALOG_DELETE_BT_DEVICE, data, cancelable = false,appIconVisible = false,
            getString(R.string.bt_delete_device),
            getString(R.string.bt_delete_trigger_device, paired.name),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            ""
        ).show(childFragmentManager, "deleteBtDeviceAlertDialog")
    }

    /**
     * ChoiceAlertDialogFragment callback
     */
    override fun onPositive(which: Int, bundle: Bundle?) {
        // which carries the first argument given to ChoiceAlertDialogFragment.newInstance: the add
        // dialog comes from selectBondedTriggerDevice and the delete dialog from
        // deletePairedTriggerDevice.
        if (which == DIALOG_ADD_BT_DEVICE) {
            val paired = Paired()
            // The dialog must hand back the Bundle it was given, and missing keys fall back to
            // empty strings.
            paired.name = bundle!!.getString("name", "")
            paired.address = bundle.getString("address", "")

            // Runs in GlobalScope, so the insert is not cancelled if this fragment is destroyed
            // first.
            GlobalScope.launch {
                val id = mRepository.insert(paired)
                // An id of -1 is treated as the device already being saved, which is the case the
                // toast reports.
                if (id != -1L) {
                    Log.d(
                        TAG,
                        "Add paired bluetooth device: " + paired.name + " address: "
                                + paired.address
                    )
                } else {
                    toast(getString(R.string.bt_allready_added))
                }
            }
        } else if (which == DIALOG_DELETE_BT_DEVICE) {
            val address = bundle!!.getString("address", "")
            GlobalScope.launch {
                // If no row matches the address, nothing is changed.
                val paired = mRepository.get(address) ?: return@launch
                if (paired.connected) {
                    // Blanks the stored connected name so it no longer names a device that is
                    // being removed.
                    mPrefs.save(PREFS_CONNECTED_NAME, "")
                }
                // The list is not edited here; it changes only through the observed getPaired
                // data.
                mRepository.delete(paired)
            }
        }
    }

    /**
     * Cancel needs no action, because nothing is saved or deleted before OK is pressed.
     */
    override fun onNegative(which: Int, bundle: Bundle?) {
    }

    /**
     * The dialogs are created with an empty last text argument, and this callback takes no action.
     */
    override fun onNeutral(which: Int, bundle: Bundle?) {
    }
}
