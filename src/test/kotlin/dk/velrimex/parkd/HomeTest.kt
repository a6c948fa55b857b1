/*
 * Robolectric tests of the home screen: the list of stored parking positions, the map markers and
 * camera, saving a position by hand, the centre-marker address lookup and trimming old positions.
 * Positions are stored directly or saved by hand with a GPS fix. The address service the fragment
 * starts is run by hand through runAddressLookup. Results are read back from the database, the
 * RecyclerView rows and the GoogleMap, with waitFor conditions awaiting background work first.
 */
package dk.velrimex.parkd

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.location.Address
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.navigation.NavigationView
import dk.velrimex.parkd.location.FetchAddressIntentService
import dk.velrimex.parkd.ui.activities.MainActivity
import dk.velrimex.parkd.ui.fragments.DetailsDialogFragment
import dk.velrimex.parkd.ui.fragments.HomeFragment
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTest : HostTest() {

    @Before
    fun locationAllowed() = grant(Manifest.permission.ACCESS_FINE_LOCATION)

    private fun launchMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun home(activity: MainActivity) = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
        .childFragmentManager.fragments.first() as HomeFragment

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView)

    private fun row(activity: MainActivity, index: Int): View {
        // Lays the list out 2000 pixels high so view holders exist for the rows asked for; without
        // it the !! throws.
        list(activity).run { measure(0, 0); layout(0, 0, 480, 2000) }
        return list(activity).findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun map(activity: MainActivity): GoogleMap {
        var map: GoogleMap? = null
        activity.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        waitFor { map != null }
        return map!!
    }

    private fun address(line: String) = Address(Locale.getDefault()).apply { setAddressLine(0, line) }

    /** Runs the address lookup that the fragment started, as the host runs an IntentService. */
    private fun runAddressLookup(vararg addresses: Address) {
        // The addresses are placed in RunGeocoder before the service runs; nextStartedService
        // removes the intent, so each call consumes one lookup, and handleIntent runs the service
        // on the test thread.
        RunGeocoder.addresses = addresses.toList()
        val intent = shadowOf(app).nextStartedService
        assertEquals(FetchAddressIntentService::class.java.name, intent.component!!.className)
        Robolectric.buildIntentService(FetchAddressIntentService::class.java, intent).handleIntent()
        idle()
    }

    @Test
    fun mainScreenListsPositionsNewestFirstWithCountAndConnectedDevice() {
        // Saved out of time order, 1000, 3000, 2000, so the expected order New, Mid, Old proves
        // the list sorts newest first and not by insertion.
        savePosition("Old Street 1", 1_000)
        savePosition("New Street 3", 3_000)
        savePosition("Mid Street 2", 2_000)
        prefs.edit().putString("PREFS_CONNECTED_NAME", "My car").commit()
        val activity = launchMain()
        waitFor { list(activity).adapter!!.itemCount == 3 }
        // Gives the list 200 ms of simulated time to settle before rows and their typefaces are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))

        val rows = (0..2).map { row(activity, it).findViewById<TextView>(R.id.addressText) }
        assertEquals(listOf("New Street 3", "Mid Street 2", "Old Street 1"), rows.map { it.text.toString() })
        assertEquals(Typeface.DEFAULT_BOLD, rows[0].typeface)
        assertEquals(Typeface.DEFAULT, rows[1].typeface)
        assertTrue(activity.findViewById<View>(R.id.fragmentAddress).rootView.let { root ->
            texts(root).contains(app.getString(R.string.parking_positions, 3))
        })
        assertEquals("My car", activity.findViewById<TextView>(R.id.connected_name).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar).visibility)
    }

    @Test
    fun savingByHandStoresTheFixWithItsAddress() {
        val activity = launchMain()
        map(activity)
        activity.findViewById<View>(R.id.fab).performClick()
        idle()
        // The confirm dialog's positive button is tinted with the primary colour.
        assertEquals(app.getColor(R.color.colorPrimary), button(latestDialog(), DialogInterface.BUTTON_POSITIVE).currentTextColor)
        clickPositive()
        gpsFix(55.6761, 12.5683)
        runAddressLookup(address("Parking Street 7"))

        waitFor { storedPositions().size == 1 }
        val stored = storedPositions()[0]
        assertEquals("Parking Street 7", stored.address)
        assertEquals(55.6761, stored.latitude, 1e-9)
        // Trigger type 0 marks a position saved by hand.
        assertEquals(0, stored.triggerType)
        assertEquals("Parking Street 7", row(activity, 0).findViewById<TextView>(R.id.addressText).text)

        // Leaving for the settings while the address is looked up still stores the position.
        activity.findViewById<View>(R.id.fab).performClick()
        idle()
        clickPositive()
        gpsFix(55.0, 12.0)
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_settings, 0)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        runAddressLookup(address("Side Street 9"))
        waitFor { storedPositions().size == 2 }
    }

    @Test
    fun tappingARowTogglesItsMarkerAndLongPressOffersTheMenu() {
        savePosition("Harbour 1", 1_000)
        savePosition("Square 2", 2_000)
        val activity = launchMain()
        val map = map(activity)
        waitFor { list(activity).adapter!!.itemCount == 2 }
        // Clearing markers drawn at startup makes the marker counts below start from zero.
        map.clear()

        // Row 1 is Harbour 1, the older position, because rows run newest first; the expected
        // coordinates are 55.0 plus the number passed to savePosition, longitude 12.0. A first tap
        // adds its marker and centres the camera on it, a second tap removes it.
        row(activity, 1).performClick()
        assertEquals(1, map.markers.size)
        assertEquals(LatLng(55.0 + 1_000, 12.0), map.markers[0].position)
        assertEquals(LatLng(55.0 + 1_000, 12.0), map.cameraPosition.target)
        row(activity, 1).performClick()
        assertEquals(0, map.markers.size)

        fun menu(itemId: Int) {
            row(activity, 0).performLongClick()
            idle()
            // The popup is read from the private mPopup field by reflection, so renaming that
            // field breaks this helper; row 0 is Square 2.
            val popup = HomeFragment::class.java.getDeclaredField("mPopup").run { isAccessible = true; get(home(activity)) } as PopupMenu
            popup.menu.performIdentifierAction(itemId, 0)
            idle()
        }
        menu(R.id.navigate)
        val navigation = nextStarted(activity)
        // Navigate asks for walking directions, mode=w, to the row's coordinates.
        assertEquals("google.navigation:q=${55.0 + 2_000},12.0&mode=w", navigation.dataString)

        menu(R.id.share)
        val share = nextStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Square 2\n"))
        // The shared text starts with the address line and ends with a map query for the same
        // coordinates.
        assertTrue(text.endsWith("http://maps.google.com/?q=${55.0 + 2_000},12.0"))

        menu(R.id.details)
        val details = activity.supportFragmentManager.findFragmentByTag(DetailsDialogFragment::class.java.simpleName) as DetailsDialogFragment
        assertEquals("Square 2", details.dialog!!.findViewById<TextView>(R.id.addressText).text)
        clickButton(details.dialog!!, DialogInterface.BUTTON_POSITIVE)
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(activity).action)

        menu(R.id.delete)
        // Delete removes the long-pressed newest row from both the database and the list.
        waitFor { storedPositions().map { it.address } == listOf("Harbour 1") }
        assertEquals(1, list(activity).adapter!!.itemCount)
    }

    @Test
    fun centreMarkerLooksUpTheAddressOfTheMapCentre() {
        // Marker setting "1" shows the fixed centre marker over the map.
        prefs.edit().putString("PREFS_POSITION_MARKER", "1").commit()
        val activity = launchMain()
        val map = map(activity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.marker).visibility)
        // Started services are cleared so the peek below sees only the lookup started by the
        // camera move.
        shadowOf(app).clearStartedServices()

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(56.1, 10.2), 17f))
        val started = shadowOf(app).peekNextStartedService()
        assertEquals(56.1, started.getParcelableExtra<android.location.Location>("FETCH_ADDRESS_LOCATION_DATA_EXTRA")!!.latitude, 1e-9)
        runAddressLookup(address("Centre Road 4"))
        assertEquals("Centre Road 4", activity.findViewById<TextView>(R.id.fragmentAddress).text)
        // A centre lookup only shows the address; it stores no position.
        assertTrue(storedPositions().isEmpty())

        activity.findViewById<View>(R.id.fragmentAddress).performLongClick()
        idle()
        val details = activity.supportFragmentManager.findFragmentByTag(DetailsDialogFragment::class.java.simpleName) as DetailsDialogFragment
        // Long-pressing the address opens details for the map centre, so its latitude matches the
        // camera target.
        assertEquals("56.1", details.dialog!!.findViewById<TextView>(R.id.latitudeText).text)
    }

    @Test
    fun centreMarkerOffLooksNothingUp() {
        val activity = launchMain()
        val map = map(activity)
        // With the default marker setting the centre marker is hidden and moving the camera starts
        // no lookup.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.marker).visibility)
        shadowOf(app).clearStartedServices()
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(56.1, 10.2), 17f))
        assertEquals(null, shadowOf(app).peekNextStartedService())
    }

    @Test
    fun trimmingKeepsOnlyTheNewestPositions() {
        // Trimming is on and keeps 2, so launching removes the oldest of the three, First.
        prefs.edit().putBoolean("PREFS_DELETE_POSITION", true).putString("PREFS_DELETE_POSITIONS", "2").commit()
        savePosition("First", 1_000)
        savePosition("Second", 2_000)
        savePosition("Third", 3_000)
        val activity = launchMain()
        waitFor { storedPositions().size == 2 }
        // The sleep and the second wait let the trim reach the list as well as the database before
        // the stored order is checked.
        Thread.sleep(300)
        waitFor { list(activity).adapter!!.itemCount == 2 }
        assertEquals(listOf("Second", "Third"), storedPositions().map { it.address })
    }
}
