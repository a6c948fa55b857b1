/*
 * Drives parking end to end on top of HostTest. LocationService is started with a trigger type
 * extra, GPS fixes are simulated through the stub location provider, and the shadow geocoder
 * supplies the address. The tests then read back the stored positions and the notice with id 1.
 * Further tests cover the sound and parked-notice preferences, the service's 30 s limit, the
 * manual-park widget and its dialog, the permission path of WidgetManualParkActivity, and the
 * error results of FetchAddressIntentService.
 */
package dk.velrimex.parkd

import android.Manifest
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.provider.Settings
import dk.velrimex.parkd.location.FetchAddressIntentService
import dk.velrimex.parkd.location.LocationService
import dk.velrimex.parkd.receivers.ManualParkAppWidgetProvider
import dk.velrimex.parkd.ui.activities.MainActivity
import dk.velrimex.parkd.ui.activities.WidgetManualParkActivity
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ParkTest : HostTest() {

    private val notifications get() = app.getSystemService(NotificationManager::class.java)

    /**
     * Creates the service and sends it one start command with flags 0 and start id 1, then returns
     * the live instance. The trigger type travels in the LOCATION_SERVICE_TRIGGER_TYPE extra.
     */
    private fun startService(triggerType: Int) = Robolectric.buildService(
        LocationService::class.java, Intent(app, LocationService::class.java).putExtra("LOCATION_SERVICE_TRIGGER_TYPE", triggerType)
    ).create().startCommand(0, 1).get()

    /**
     * Grants fine location, makes every geocoder answer "Station Road 9", then feeds three fixes 5
     * s apart on the looper clock. afterTwoFixes runs between the second and third fix. Storing
     * may finish later on other threads, so callers wait for it.
     */
    private fun parkWithThreeFixes(afterTwoFixes: () -> Unit = {}): LocationService {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        RunGeocoder.addresses = listOf(Address(Locale.getDefault()).apply { setAddressLine(0, "Station Road 9") })
        val service = startService(1)
        // The request asks for a fix every 5 s.
        gpsFix(55.1, 12.1)
        // idleFor moves the main looper's clock forward by 5 s and runs every task that falls due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        gpsFix(55.2, 12.2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        afterTwoFixes()
        gpsFix(55.3, 12.3)
        return service
    }

    /**
     * Returns null while no notice with id 1 is active.
     */
    private fun parked() = notifications.activeNotifications.firstOrNull { it.id == 1 }?.notification

    @Test
    fun serviceWaitsForThreeFixesThenStoresThePositionAndNotifies() {
        // Checked after two fixes: nothing has been stored or notified yet, so the third fix is
        // the one that triggers storing.
        val service = parkWithThreeFixes { assertTrue(storedPositions().isEmpty() && parked() == null) }
        // While the service waits, its foreground notice shows the waiting text.
        assertEquals(app.getString(R.string.waiting_for_a_position),
            shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.text").toString())
        waitFor { storedPositions().size == 1 }
        val stored = storedPositions()[0]
        assertEquals("Station Road 9", stored.address)
        // Latitude 55.3 is the third fix's, so the position stored is the last fix.
        assertEquals(55.3, stored.latitude, 1e-9)
        assertEquals(1, stored.triggerType)

        val parked = parked()!!
        assertEquals(app.getString(R.string.parked_at), parked.extras.getCharSequence("android.title").toString())
        assertEquals("Station Road 9", parked.extras.getCharSequence("android.text").toString())
        // With no sound preference set, the notice uses the sound-and-voice channel, whose sound
        // is the app's raw resource.
        assertEquals("PARKED_SOUND_VOICE_CHANNEL_ID_01", parked.channelId)
        assertEquals(Uri.parse("android.resource://dk.velrimex.parkd/${R.raw.sound}"),
            notifications.getNotificationChannel(parked.channelId).sound)
        assertEquals(app.getString(R.string.popup_menu_navigate), parked.actions[0].title)
        // The navigate action carries a google.navigation URI built from the third fix's latitude
        // and longitude, with mode=w.
        assertEquals("google.navigation:q=55.3,12.3&mode=w", shadowOf(parked.actions[0].actionIntent).savedIntent.dataString)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun soundSettingChoosesTheChannelAndTheParkedNoticeCanBeRemoved() {
        // Sound "0" selects a channel with the system's default notification sound.
        prefs.edit().putString("PREFS_NOTIFICATION_SOUND", "0").commit()
        parkWithThreeFixes()
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            notifications.getNotificationChannel(parked()!!.channelId).sound)

        // Sound "2" together with parked "1" must leave the silent channel existing, with null
        // sound, and no parked notice present right after the third fix.
        prefs.edit().putString("PREFS_NOTIFICATION_SOUND", "2").putString("PREFS_NOTIFICATION_PARKED", "1").commit()
        parkWithThreeFixes()
        // getNotificationChannel gives null for an unknown id, so reading .sound here also proves
        // that this channel was created.
        assertNull(notifications.getNotificationChannel("PARKED_SOUND_NONE_CHANNEL_ID_01").sound)
        assertNull(parked())

        // Parked stays "1". With sound "1" the notice appears, and it is gone once 2 s pass on the
        // looper clock.
        prefs.edit().putString("PREFS_NOTIFICATION_SOUND", "1").commit()
        parkWithThreeFixes()
        assertTrue(parked() != null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(parked())
        // Each of the three runs stores a position, whatever the notice settings are.
        waitFor { storedPositions().size == 3 }
    }

    @Test
    fun serviceGivesUpAfterThirtySecondsWithoutAFix() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        val service = startService(1)
        // The boundary: after 29 s the service still runs, and the 30th second stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertFalse(shadowOf(service).isStoppedBySelf)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shadowOf(service).isStoppedBySelf)
        // The service gives up without leaving a notice with id 2 active and without storing
        // anything.
        assertTrue(notifications.activeNotifications.none { it.id == 2 })
        assertTrue(storedPositions().isEmpty())
    }

    @Test
    fun widgetOpensTheDialogWhichSavesNavigatesOrCancels() {
        // A click on the widget's button fires the intent that opens WidgetManualParkActivity.
        // That same intent is reused below for three launches.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(ManualParkAppWidgetProvider::class.java, R.layout.widget_manual_park)
        widgets.getViewFor(id).findViewById<android.view.View>(R.id.widget_park_manually).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WidgetManualParkActivity::class.java.name, opened.component!!.className)

        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        // Two positions at times 1_000 and 2_000; the later one, "Last Place", is what the dialog
        // is expected to show.
        savePosition("Old Place", 1_000)
        savePosition("Last Place", 2_000)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { storedPositions().size == 2 }
        idle()

        val save = Robolectric.buildActivity(WidgetManualParkActivity::class.java, opened).setup().get()
        waitFor { texts(latestDialog().window!!.decorView).contains("Last Place") }
        // Positive starts LocationService with trigger type 2, where the automatic run uses 1, and
        // finishes the activity.
        clickPositive()
        val started = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("LOCATION_SERVICE_TRIGGER_TYPE", 0))
        assertTrue(save.isFinishing)

        val navigate = Robolectric.buildActivity(WidgetManualParkActivity::class.java, opened).setup().get()
        idle()
        clickButton(latestDialog(), DialogInterface.BUTTON_NEUTRAL)
        // The latest position's latitude is 55.0 + 2_000 = 2055.0, so the expected data is
        // q=2055.0,12.0&mode=w.
        assertEquals("google.navigation:q=${55.0 + 2_000},12.0&mode=w", nextStarted(navigate).dataString)
        assertTrue(navigate.isFinishing)

        val cancel = Robolectric.buildActivity(WidgetManualParkActivity::class.java, opened).setup().get()
        idle()
        // Negative only finishes the activity and starts nothing.
        clickButton(latestDialog(), DialogInterface.BUTTON_NEGATIVE)
        assertTrue(cancel.isFinishing)
    }

    @Test
    fun widgetAsksForLocationThenGivesTheRationaleThenSendsToTheAppSettings() {
        // With no permission granted, the first launch requests it with code 1; a denial, result
        // -1, finishes the activity.
        val first = Robolectric.buildActivity(WidgetManualParkActivity::class.java).setup().get()
        assertEquals(1, shadowOf(first).lastRequestedPermission.requestCode)
        first.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(-1))
        assertTrue(first.isFinishing)

        // When a rationale would be shown, the activity still requests the permission and records
        // location_rationale_shown as true.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val second = Robolectric.buildActivity(WidgetManualParkActivity::class.java).setup().get()
        assertEquals(1, shadowOf(second).lastRequestedPermission.requestCode)
        assertTrue(prefs.getBoolean("location_rationale_shown", false))

        // With that preference set and no rationale flag, no request is made. A dialog asks the
        // user to grant access instead, and its positive button opens the app's details settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false)
        val third = Robolectric.buildActivity(WidgetManualParkActivity::class.java).setup().get()
        idle()
        assertNull(shadowOf(third).lastRequestedPermission)
        // first throws NoSuchElementException when no text matches, so this line also asserts that
        // the dialog text is present.
        assertEquals(app.getString(R.string.permission_grant_location_access), texts(latestDialog().window!!.decorView).first {
            it == app.getString(R.string.permission_grant_location_access)
        })
        clickPositive()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertTrue(third.isFinishing)
    }

    @Test
    fun addressLookupReportsMissingLocationAndMissingAddress() {
        val results = mutableListOf<Pair<Int, String?>>()
        // The Handler posts results to the main looper, so they arrive only after the idle below.
        val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                results += resultCode to resultData.getString(FetchAddressIntentService.FETCH_ADDRESS_POSITION_RESULT_DATA)
            }
        }
        val intent = Intent(app, FetchAddressIntentService::class.java).putExtra(FetchAddressIntentService.FETCH_ADDRESS_RECEIVER, receiver)
        // With no location extra, the service reports code 1 with no_location_found.
        Robolectric.buildIntentService(FetchAddressIntentService::class.java, intent).handleIntent()
        // A bare Location has latitude and longitude 0, and RunGeocoder has no addresses in this
        // test, so the lookup finds nothing and reports no_address_found.
        intent.putExtra(FetchAddressIntentService.FETCH_ADDRESS_LOCATION_DATA_EXTRA, android.location.Location("gps"))
        Robolectric.buildIntentService(FetchAddressIntentService::class.java, intent).handleIntent()
        idle()
        assertEquals(listOf(1 to app.getString(R.string.no_location_found), 1 to app.getString(R.string.no_address_found)), results)
    }
}
