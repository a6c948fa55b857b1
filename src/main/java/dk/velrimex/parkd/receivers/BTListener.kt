/*
 * Tracks which paired Bluetooth device is connected and starts the location service when that
 * connection ends. An ACL connect marks the matching Paired row connected and stores its name in
 * preferences. An ACL disconnect, or the adapter turning off, clears that flag and the stored
 * name, then starts LocationService with the Bluetooth trigger type, but only if a name was
 * stored. That preference is the only state carried between broadcasts. A test action starts the
 * service directly.
 */
package dk.velrimex.parkd.receivers

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import dk.velrimex.parkd.App
import dk.velrimex.parkd.location.LocationService
import dk.velrimex.parkd.model.AppDatabase
import dk.velrimex.parkd.model.PairedRepository
import dk.velrimex.parkd.utilities.Log
import dk.velrimex.parkd.utilities.PREFS_CONNECTED_NAME
import dk.velrimex.parkd.utilities.SharedPreference
import dk.velrimex.parkd.utilities.TRIGGER_TYPE_BLUETOOTH
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BTListener : BroadcastReceiver() {

    // Made on first use: a manifest receiver may be created before App.onCreate has run.
    private val mPrefs: SharedPreference by lazy { SharedPreference(App.instance) }
    /**
     * Built on first use like the preferences, through the repository's shared instance.
     */
    private val mRepository: PairedRepository by lazy {
        val db = AppDatabase.getAppDatabase(App.instance)
        val dao = db.pairedDao()
        PairedRepository.getInstance(dao)
    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "onReceive: " + intent.action!!)
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                Log.d(TAG, "State: $state")
                // Only the final STATE_OFF counts; turning-on and turning-off states are ignored.
                if (state == BluetoothAdapter.STATE_OFF) {
                    triggerBluetoothLocationRequestIfConnected()
                }
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (device != null) {
                    Log.d(TAG, "Address: " + device.address)
                    setConnectionStatus(true, device.address)
                }
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (device != null) {
                    Log.d(TAG, "Address: " + device.address)
                }
                // Reached for any device's disconnect, even one with no device extra or not in the
                // table; the stored name decides whether anything happens.
                triggerBluetoothLocationRequestIfConnected()
            }
            "dk.velrimex.parkd.bt.TEST_BT_DISCONNECT" -> triggerBluetoothLocationRequest()
        }
    }

    /**
     * setConnectionStatus launches its own coroutine and is not awaited, so the service may start
     * before the row and preference are cleared.
     */
    private fun triggerBluetoothLocationRequestIfConnected() {
        GlobalScope.launch {
            // Don't handle disconnect if we didn't get a connect first...
            if (mPrefs.getValueString(PREFS_CONNECTED_NAME, "") != "") {
                setConnectionStatus(false)
                triggerBluetoothLocationRequest()
            }
        }
    }

    private fun setConnectionStatus(connected: Boolean, address: String = "") {
        Log.d(TAG, "setConnectionStatus connected: $connected MAC address: $address")
        GlobalScope.launch {
            // A disconnect carries no address, so the row currently flagged connected is used;
            // LIMIT 1 picks one if several are flagged.
            val paired = if (!connected)
                mRepository.getConnected()
            else
                mRepository.get(address)
            // An unknown address on connect also clears the stored name, so the next disconnect
            // will not start the service.
            if (paired == null) {
                mPrefs.save(PREFS_CONNECTED_NAME, "")
                return@launch
            }
            Log.d(TAG, "Found Status connected: " + paired.connected + " MAC address: " + address)
            paired.connected = connected
            mRepository.update(paired)
            // Only a connect stores a name; the empty value written here is what blocks a repeated
            // disconnect.
            mPrefs.save(PREFS_CONNECTED_NAME, if (connected) paired.name else "")
        }
    }

    private fun triggerBluetoothLocationRequest() {
        val triggerIntent = Intent(App.instance, LocationService::class.java)
        triggerIntent.putExtra(
            LocationService.LOCATION_SERVICE_TRIGGER_TYPE,
            TRIGGER_TYPE_BLUETOOTH
        )

        // Use a foreground service if API >= 26
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // A service started this way must call startForeground soon, or the system stops the
            // app.
            App.instance.startForegroundService(triggerIntent)
        } else {
            App.instance.startService(triggerIntent)
        }
    }

    companion object {
        const val TAG = "BTListener"
    }
}
