/*
 * Shows an alert dialog for a manual park started from the widget, with the first stored
 * position's address and time, and reports button presses to the host activity. onAttach rejects
 * any host that does not implement WidgetPosNegNeuListener. onCreate inflates the binding and
 * starts observing PositionViewModel.positions. onCreateDialog reads the arguments set by
 * newInstance and wires the buttons. The positive and negative callbacks receive the dialog id and
 * the caller's bundle unchanged, while the neutral callback receives the first position's
 * coordinates instead, and cancelling the dialog finishes the host activity.
 */
package dk.velrimex.parkd.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import dk.velrimex.parkd.R
import dk.velrimex.parkd.databinding.WidgetManualParkDialogFragmentBinding
import dk.velrimex.parkd.extensions.convertTime
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_BUNDLE
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_WHICH_DIALOG
import dk.velrimex.parkd.utilities.EXTRA_LATITUDE
import dk.velrimex.parkd.utilities.EXTRA_LONGITUDE
import dk.velrimex.parkd.utilities.Log
import dk.velrimex.parkd.viewmodel.PositionViewModel

/**
 * A simple [DialogFragment] subclass.
 */
class WidgetManualParkDialogFragment : DialogFragment() {

    /**
     * Dialog id and caller bundle, copied from the arguments in onCreateDialog and handed back
     * unchanged to onPositive and onNegative.
     */
    private var mWhichDialog = 0
    private var mBundle: Bundle? = null

    /**
     * Inflated in onCreate, which runs before onCreateDialog, so setView can use its root; the
     * positions observer fills its fields later.
     */
    private lateinit var mBinding: WidgetManualParkDialogFragmentBinding
    private lateinit var mPositionViewModel: PositionViewModel

    interface WidgetPosNegNeuListener {
        fun onPositive(which: Int, bundle: Bundle?)
        fun onNegative(which: Int, bundle: Bundle?)
        fun onNeutral(which: Int, bundle: Bundle?)
    }

    companion object {
        private const val TAG = "WidgetManualParkDialogFragment"

        /**
         * Fragment arguments are restored when the fragment is recreated, so the values go into a
         * Bundle; a null bundle is stored as null and read back as null.
         */
        fun newInstance(whichDialog: Int, bundle: Bundle?): WidgetManualParkDialogFragment {
            val f = WidgetManualParkDialogFragment()
            val args = Bundle()
            args.putInt(DIALOG_ARGUMENT_WHICH_DIALOG, whichDialog)
            args.putBundle(DIALOG_ARGUMENT_BUNDLE, bundle)
            f.arguments = args

            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(context)
        // No parent is given because the root view is handed to AlertDialog.Builder.setView
        // instead of being attached here.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.widget_manual_park_dialog_fragment, null, false)

        mPositionViewModel = ViewModelProvider(this).get(PositionViewModel::class.java)
        mPositionViewModel.positions.observe(this) { positions ->
            if (positions.isNotEmpty()) {
                Log.d(TAG, "positions.size            : " + positions.size)
                Log.d(TAG, "latest date: " + convertTime(positions[0].time))

                mBinding.address = positions[0].address
                mBinding.date = convertTime(positions[0].time)
                mBinding.isAddressFound = true
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Button presses dismiss the dialog without calling onCancel, so only a cancel (back press
        // or outside tap) finishes the activity here.
        requireActivity().finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Verify that the host activity implements the callback interface
        if (context !is WidgetPosNegNeuListener) {
            // Context does not implement the interface, throw exception
            throw ClassCastException("${requireActivity()} must implement WidgetPosNegNeuListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mWhichDialog = requireArguments().getInt(DIALOG_ARGUMENT_WHICH_DIALOG)
        mBundle = requireArguments().getBundle(DIALOG_ARGUMENT_BUNDLE)

        val builder = AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
        builder.setView(mBinding.root)
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setTitle(R.string.app_name)
        builder.setPositiveButton(resources.getString(R.string.save)) { dialog, which ->
            (activity as WidgetPosNegNeuListener).onPositive(
                mWhichDialog,
                mBundle
            ) // save position
        }
        builder.setNegativeButton(getString(android.R.string.cancel)) { dialog, which ->
            (activity as WidgetPosNegNeuListener).onNegative(
                mWhichDialog,
                mBundle
            ) //close the widget
        }

        // Read once when the dialog is built: if the LiveData has no value yet or holds an empty
        // list, no neutral button is added, and a later emission only updates the binding fields.
        val positions = mPositionViewModel.positions.value
        if (!positions.isNullOrEmpty()) {
            val position = positions[0]
            Log.d(TAG, "Size: " + positions.size + " Position time: " + convertTime(position.time))

            // The neutral callback gets this new bundle holding only EXTRA_LATITUDE and
            // EXTRA_LONGITUDE, not mBundle.
            val bundle = Bundle()
            bundle.putDouble(EXTRA_LATITUDE, position.latitude)
            bundle.putDouble(EXTRA_LONGITUDE, position.longitude)
            builder.setNeutralButton(resources.getString(R.string.popup_menu_navigate)) { dialog, which ->
                (activity as WidgetPosNegNeuListener).onNeutral(
                    mWhichDialog,
                    bundle
                ) // navigate to last position
            }
        } else {
            //reset values
            mBinding.isAddressFound = false
        }

        return builder.create()
    }
}
