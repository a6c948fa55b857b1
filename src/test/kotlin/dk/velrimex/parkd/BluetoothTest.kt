/*
 * Robolectric tests of the Bluetooth settings screen, of the Bluetooth broadcasts that trigger
 * parking, and of the binding mapper's choice of layout variant. Screen tests grant permissions,
 * open the screen through openBluetoothSettings and drive it by clicks and dialog buttons.
 * Broadcast tests send intents to the application and check the started LocationService and the
 * stored pairings. Results are awaited through waitFor conditions over the database, preferences
 * and views.
 */
package dk.velrimex.parkd

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import dk.velrimex.parkd.databinding.BluetoothSettingsFragmentBindingImpl
import dk.velrimex.parkd.databinding.BluetoothSettingsFragmentBindingLandImpl
import dk.velrimex.parkd.location.LocationService
import dk.velrimex.parkd.model.Paired
import dk.velrimex.parkd.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast

class BluetoothTest : HostTest() {

    private val adapter get() = BluetoothAdapter.getDefaultAdapter()

    private fun device(address: String, name: String): BluetoothDevice =
        ShadowBluetoothDevice.newInstance(address).also { shadowOf(it).setName(name) }

    /**
     * Fine location is granted first; the screen opens by firing the drawer's menu item, as a user
     * tap would, and idle lets the navigation settle.
     */
    private fun openBluetoothSettings(): MainActivity {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_bt_settings, 0)
        idle()
        return activity
    }

    private fun rows(activity: MainActivity, listId: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(listId)
        // Measuring and laying out the list creates its view holders; without it
        // findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 480, 1000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun paired(): List<Paired> {
        var list: List<Paired>? = null
        // Takes the first non-null emission of the pairing LiveData, so the result reflects the
        // database as that query delivered it.
        db.pairedDao().getAllPaired().observeForever { list = it }
        waitFor { list != null }
        return list!!
    }

    @Test
    fun bondedDeviceBecomesTriggerDeviceOnceAndCanBeRemoved() {
        grant(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(device("00:11:22:33:44:55", "Car")))
        val activity = openBluetoothSettings()
        // With a bonded device but no stored pairing, the empty view shows and the paired list is
        // gone.
        waitFor { activity.findViewById<View>(R.id.no_paired_devices)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.paired_list).visibility)

        val bonded = rows(activity, R.id.bonded_list)
        assertEquals("Car", bonded[0].findViewById<TextView>(R.id.nameText).text)
        bonded[0].performClick()
        idle()
        // The add dialog ignores back: it must still be showing before the positive button is
        // pressed.
        latestDialog().onBackPressed()
        assertTrue(latestDialog().isShowing)
        clickPositive()
        waitFor { paired().map { it.address } == listOf("00:11:22:33:44:55") }
        waitFor { activity.findViewById<View>(R.id.paired_list).visibility == View.VISIBLE }
        assertEquals("Car", rows(activity, R.id.paired_list)[0].findViewById<TextView>(R.id.btName).text)

        rows(activity, R.id.bonded_list)[0].performClick()
        idle()
        clickPositive()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.bt_allready_added) }

        // Confirming on a paired row deletes it, so the list empties and the empty view returns.
        rows(activity, R.id.paired_list)[0].performClick()
        idle()
        clickPositive()
        waitFor { paired().isEmpty() }
        waitFor { activity.findViewById<View>(R.id.no_paired_devices).visibility == View.VISIBLE }
    }

    @Test
    fun noBondedDevicesOpensTheSystemSettingsAndBluetoothOffAsksToEnable() {
        grant(Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(adapter).setEnabled(true)
        val activity = openBluetoothSettings()
        val empty = activity.findViewById<View>(R.id.no_bonded_devices)
        waitFor { empty.visibility == View.VISIBLE }
        empty.performClick()
        assertEquals("android.settings.BLUETOOTH_SETTINGS", nextStarted(activity).action)

        shadowOf(adapter).setEnabled(false)
        val off = openBluetoothSettings()
        // With Bluetooth off, opening the screen asks to enable it through startActivityForResult;
        // the fragment is then handed request code 1 with RESULT_CANCELED, as a declined request
        // would return, which must show the must-be-enabled toast.
        val request = shadowOf(off).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.action)
        val fragment = (off.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).childFragmentManager.fragments.first()
        fragment.onActivityResult(1, android.app.Activity.RESULT_CANCELED, null)
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.bt_has_to_be_enabled) }
    }

    @Test
    fun withoutPermissionTheRationaleAsksAndNoLeavesTheScreen() {
        // Without BLUETOOTH_CONNECT a rationale dialog appears first; its positive button leads to
        // a permission request with code 2, and its negative button navigates back to the home
        // destination.
        val activity = openBluetoothSettings()
        clickPositive()
        assertEquals(2, shadowOf(activity).lastRequestedPermission.requestCode)

        val again = openBluetoothSettings()
        clickButton(latestDialog(), DialogInterface.BUTTON_NEGATIVE)
        val host = again.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
    }

    private fun broadcast(action: String, device: BluetoothDevice? = null, state: Int? = null) {
        val intent = Intent(action)
        device?.let { intent.putExtra(BluetoothDevice.EXTRA_DEVICE, it) }
        state?.let { intent.putExtra(BluetoothAdapter.EXTRA_STATE, it) }
        app.sendBroadcast(intent)
        idle()
    }

    /**
     * Peeks without removing, so repeated waitFor checks see the same started service.
     */
    private fun parkingStarted(): Intent? = shadowOf(app).peekNextStartedService()

    @Test
    fun disconnectOfTheConnectedTriggerDeviceParks() {
        val car = device("00:11:22:33:44:55", "Car")
        runBlocking { db.pairedDao().insert(Paired(car.address, "Car")) }
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED, car)
        // Connecting a stored device records its name in preferences and marks its pairing
        // connected before the disconnect is sent.
        waitFor { prefs.getString("PREFS_CONNECTED_NAME", "") == "Car" }
        waitFor { paired().single().connected }

        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED, car)
        waitFor { parkingStarted() != null }
        val started = parkingStarted()!!
        assertEquals(LocationService::class.java.name, started.component!!.className)
        // Trigger type 1 marks a Bluetooth-triggered park; HomeTest expects 0 for a position saved
        // by hand.
        assertEquals(1, started.getIntExtra("LOCATION_SERVICE_TRIGGER_TYPE", 0))
        // The default "x" makes the check pass only when the key exists and holds an empty string,
        // not when it was removed.
        waitFor { !paired().single().connected && prefs.getString("PREFS_CONNECTED_NAME", "x") == "" }
    }

    @Test
    fun disconnectWithoutConnectOrOfAnUnknownDeviceIsIgnoredButBluetoothOffAndTheTestActionPark() {
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED, device("AA:BB:CC:DD:EE:FF", "Phone"))
        waitFor { prefs.contains("PREFS_CONNECTED_NAME") }
        broadcast(BluetoothDevice.ACTION_ACL_DISCONNECTED, device("AA:BB:CC:DD:EE:FF", "Phone"))
        // Absence of a started service cannot be awaited, so the test sleeps and idles to give the
        // broadcast work time before asserting none started.
        Thread.sleep(300)
        idle()
        assertNull(parkingStarted())

        val car = device("00:11:22:33:44:55", "Car")
        runBlocking { db.pairedDao().insert(Paired(car.address, "Car")) }
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED, car)
        waitFor { prefs.getString("PREFS_CONNECTED_NAME", "") == "Car" }
        broadcast(BluetoothAdapter.ACTION_STATE_CHANGED, state = BluetoothAdapter.STATE_OFF)
        waitFor { parkingStarted() != null }

        // Clears the started services so the next peek sees only the service started by the test
        // action.
        shadowOf(app).clearStartedServices()
        broadcast("dk.velrimex.parkd.bt.TEST_BT_DISCONNECT")
        // No waitFor here: the test action must have started the service by the time idle returns.
        assertEquals(1, parkingStarted()!!.getIntExtra("LOCATION_SERVICE_TRIGGER_TYPE", 0))
    }

    @Test
    @Config(qualifiers = "land")
    fun bindingMapperChoosesTheBindingByTheRootTag() {
        val inflater = LayoutInflater.from(app)
        // Under the land qualifier DataBindingUtil picks the landscape binding; rebinding a view
        // whose root tag names the _0 variant picks the default binding instead.
        val land = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, R.layout.bluetooth_settings_fragment, null, false)
        assertTrue(land is BluetoothSettingsFragmentBindingLandImpl)
        val view = inflater.inflate(R.layout.bluetooth_settings_fragment, null)
        view.tag = "layout/bluetooth_settings_fragment_0"
        assertTrue(DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(view) is BluetoothSettingsFragmentBindingImpl)

        val mapper = DataBinderMapperImpl()
        view.tag = "layout/activity_main_0"
        // The mapper checks the root tag against the layout id: a tag of another layout raises
        // IllegalArgumentException, a null tag a RuntimeException, and a layout the mapper has no
        // binding for returns null.
        val wrongTag = runCatching { mapper.getDataBinder(null, view, R.layout.bluetooth_settings_fragment) }.exceptionOrNull()
        assertTrue(wrongTag is IllegalArgumentException)
        view.tag = null
        assertTrue(runCatching { mapper.getDataBinder(null, view, R.layout.bluetooth_settings_fragment) }.exceptionOrNull() is RuntimeException)
        assertNull(mapper.getDataBinder(null, view, R.layout.bonded))
    }
}
