/*
 * Robolectric tests of the navigation drawer, the screens and external intents it opens, the
 * settings preferences, and the activity that asks for location to be switched on. Each test
 * launches the main activity with location and Bluetooth permissions granted and picks drawer
 * items through the NavigationView menu. It then advances time and draws frames so animations and
 * bindings finish before the destination, toolbar or started intent is checked.
 */
package dk.velrimex.parkd

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.net.Uri
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.navigation.NavigationView
import dk.velrimex.parkd.ui.activities.LocationEnableActivity
import dk.velrimex.parkd.ui.activities.MainActivity
import dk.velrimex.parkd.ui.fragments.AboutDialogFragment
import dk.velrimex.parkd.ui.fragments.SettingsFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DrawerTest : HostTest() {

    /**
     * Granted before each test; menuButtonOpensTheDrawerWithoutLocationPermission denies location
     * again afterwards.
     */
    @Before
    fun allowed() = grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT)

    private fun launchMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun select(activity: MainActivity, itemId: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(itemId, 0)
        frames(activity)
    }

    /** The drawer slides and bindings apply as frames are drawn. */
    private fun frames(activity: MainActivity) {
        // Advances the main looper by 500 ms of simulated time, then draws the whole window into a
        // bitmap of its size; createBitmap throws on a zero width or height, so the activity must
        // already be laid out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        idle()
    }

    private fun destination(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController.currentDestination!!.id

    private fun toolbar(activity: MainActivity) = activity.findViewById<View>(R.id.toolbar).visibility

    @Test
    fun drawerOpensSettingsAndBluetoothSettingsWithTheToolbarAndComesBack() {
        val activity = launchMain()
        idle()
        activity.findViewById<View>(R.id.hamburgerMenu).performClick()
        frames(activity)
        // The hamburger button opens the drawer from the start edge.
        assertTrue(activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(androidx.core.view.GravityCompat.START))

        select(activity, R.id.nav_settings)
        assertEquals(R.id.settingsFragment, destination(activity))
        // Settings screens show the toolbar; going back to home hides it again.
        assertEquals(View.VISIBLE, toolbar(activity))
        activity.onBackPressed()
        frames(activity)
        assertEquals(R.id.homeFragment, destination(activity))
        assertEquals(View.GONE, toolbar(activity))

        select(activity, R.id.nav_bt_settings)
        assertEquals(R.id.bluetoothSettingsFragment, destination(activity))
        assertEquals(View.VISIBLE, toolbar(activity))
        // Up navigation returns home just as the back press did.
        activity.onSupportNavigateUp()
        frames(activity)
        assertEquals(R.id.homeFragment, destination(activity))
        assertEquals(View.GONE, toolbar(activity))
    }

    @Test
    fun menuButtonOpensTheDrawerWithoutLocationPermission() {
        // Location is denied after the @Before grant, so the drawer must open even when the main
        // screen lacks location access.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = launchMain()
        idle()
        activity.findViewById<View>(R.id.hamburgerMenu).performClick()
        frames(activity)
        assertTrue(activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(androidx.core.view.GravityCompat.START))
    }

    @Test
    fun drawerItemsRateContactAboutHelpAndPolicy() {
        val activity = launchMain()
        select(activity, R.id.nav_rate)
        // Rate opens the store app's market details URI directly.
        assertEquals(Uri.parse("market://details?id=dk.velrimex.parkd"), shadowOf(app).nextStartedActivity.data)

        select(activity, R.id.nav_contact)
        // Contact asks for confirmation first; the email is wrapped in a chooser, so its subject
        // and body are read from EXTRA_INTENT.
        clickPositive()
        val email = nextStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Feedback-Parkd", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Packagename: dk.velrimex.parkd Version: 1.5.7\n"))

        select(activity, R.id.nav_about)
        val about = (activity.supportFragmentManager.findFragmentByTag("AboutDialogFragment") as AboutDialogFragment).dialog!!
        // The about dialog fills its title string with "1.5.7-25"; its share button sends a
        // chooser whose text ends with the store details query.
        assertEquals(app.getString(R.string.app_name_and_version, "1.5.7-25"), about.findViewById<TextView>(R.id.app_name_and_version).text)
        about.findViewById<View>(R.id.share).performClick()
        val recommend = nextStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(recommend.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=dk.velrimex.parkd"))

        select(activity, R.id.nav_policy)
        // Policy opens the privacy page in a view intent.
        assertEquals(Uri.parse("https://parkd.example/privacy"), nextStarted(activity).data)

        // Help starts an intent flagged as coming from the main screen.
        select(activity, R.id.nav_help)
        val help = nextStarted(activity)
        assertTrue(help.getBooleanExtra("EXTRA_WELCOME_ACTIVITY_STARTED_FROM_MAIN", false))
    }

    @Test
    fun rateFallsBackToTheWebStoreWithoutAStoreApp() {
        // checkActivities(true) makes startActivity fail for intents nothing resolves, so the
        // market link fails and only the web store link, resolved by a registered browser, can
        // start.
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=dk.velrimex.parkd"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        select(launchMain(), R.id.nav_rate)
        assertEquals(web.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun settingsHoldEachPreferenceAndRefuseAnEmptyNumberToKeep() {
        val activity = launchMain()
        select(activity, R.id.nav_settings)
        val settings = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.fragments.first() as SettingsFragment

        // Setting a ListPreference value writes straight to the shared preferences under its key.
        settings.findPreference<ListPreference>("PREFS_POSITION_MARKER")!!.value = "1"
        assertEquals("1", prefs.getString("PREFS_POSITION_MARKER", "0"))
        // The delete switch only has to exist; the sound list offers three values and the
        // parked-notification list two.
        assertTrue(settings.findPreference<SwitchPreferenceCompat>("PREFS_DELETE_POSITION") != null)
        assertEquals(listOf("0", "1", "2"), settings.findPreference<ListPreference>("PREFS_NOTIFICATION_SOUND")!!.entryValues.map { it.toString() })
        assertEquals(listOf("0", "1"), settings.findPreference<ListPreference>("PREFS_NOTIFICATION_PARKED")!!.entryValues.map { it.toString() })

        val keep = settings.findPreference<EditTextPreference>("PREFS_DELETE_POSITIONS")!!
        // The number of positions to keep refuses an empty entry through its change listener and
        // accepts "5"; its edit dialog takes only numeric input.
        assertFalse(keep.callChangeListener(""))
        assertTrue(keep.callChangeListener("5"))
        settings.onDisplayPreferenceDialog(keep)
        idle()
        assertEquals(InputType.TYPE_CLASS_NUMBER, latestDialog().findViewById<EditText>(android.R.id.edit).inputType)
    }

    @Test
    fun locationOffAsksForTheSettingsAndFinishesAfterwards() {
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        // With the default enabled providers the activity has nothing to ask and finishes at once.
        val on = Robolectric.buildActivity(LocationEnableActivity::class.java).setup().get()
        idle()
        assertTrue(on.isFinishing)

        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val main = launchMain()
        // Both providers off makes the main activity start LocationEnableActivity.
        assertEquals(LocationEnableActivity::class.java.name, nextStarted(main).component!!.className)

        val controller = Robolectric.buildActivity(LocationEnableActivity::class.java).setup()
        idle()
        val off = controller.get()
        assertFalse(off.isFinishing)
        // The activity asks through an IntentSender with request code 1 and finishes when that
        // request returns RESULT_OK.
        val request = shadowOf(off).lastIntentSenderRequest
        assertEquals(1, request.requestCode)
        shadowOf(off).internalCallDispatchActivityResult(null, 1, android.app.Activity.RESULT_OK, null)
        assertTrue(off.isFinishing)

        // No provider to turn on: nothing can be fixed, so it finishes at once.
        locationManager.removeProvider(LocationManager.GPS_PROVIDER)
        locationManager.removeProvider(LocationManager.NETWORK_PROVIDER)
        val unfixable = Robolectric.buildActivity(LocationEnableActivity::class.java).setup().get()
        idle()
        assertTrue(unfixable.isFinishing)
    }
}
