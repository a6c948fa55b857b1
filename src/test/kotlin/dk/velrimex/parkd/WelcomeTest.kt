/*
 * Tests WelcomeActivity, the five-page intro built on a ViewPager. A tap on finish is remembered,
 * so later launches go straight to MainActivity. Skip is not remembered, and the help extra shows
 * the pages even after finish. Other tests cover the page indicators, the background colour blend,
 * the buttons, the permission requests from the location and Bluetooth pages, and the last page,
 * which reads Paired rows from the database.
 */
package dk.velrimex.parkd

import android.Manifest
import android.animation.ArgbEvaluator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import dk.velrimex.parkd.model.Paired
import dk.velrimex.parkd.ui.activities.MainActivity
import dk.velrimex.parkd.ui.activities.WelcomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class WelcomeTest : HostTest() {

    /**
     * Without an intent, it uses the package's launch intent, so the activity sees the launcher's
     * action and category.
     */
    private fun launchWelcome(intent: Intent? = null) = Robolectric.buildActivity(
        WelcomeActivity::class.java,
        intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup().get()

    private fun pager(activity: WelcomeActivity) = activity.findViewById<ViewPager>(R.id.view_pager)

    /**
     * The ViewPager keeps neighbouring pages created and visible, so isVisible alone could match
     * one of them. isMenuVisible narrows the match to the current page.
     */
    private fun page(activity: WelcomeActivity, index: Int): View {
        pager(activity).currentItem = index
        idle()
        return activity.supportFragmentManager.fragments.first { it.isVisible && it.isMenuVisible }.requireView()
    }

    @Test
    fun launcherShowsWelcomeUntilFinishIsTapped() {
        val first = launchWelcome()
        assertFalse(first.isFinishing)
        // Index 4 is the last of five pages, where the finish button shows.
        pager(first).currentItem = 4
        idle()
        first.findViewById<View>(R.id.intro_btn_finish).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(first).component!!.className)
        assertTrue(first.isFinishing)

        // The second launch finishes at once and starts MainActivity, because the finish tap was
        // remembered.
        val second = launchWelcome()
        assertTrue(second.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStarted(second).component!!.className)
    }

    @Test
    fun skipDoesNotRememberAndHelpShowsThePagesAgain() {
        val first = launchWelcome()
        first.findViewById<View>(R.id.intro_btn_skip).performClick()
        assertTrue(first.isFinishing)
        // Skip finished the first launch without remembering, so the next launch stays open.
        assertFalse(launchWelcome().isFinishing)

        prefs.edit().putBoolean("PREFS_WELCOME_ACTIVITY_SHOWN", true).commit()
        val help = Intent(app, WelcomeActivity::class.java).putExtra("EXTRA_WELCOME_ACTIVITY_STARTED_FROM_MAIN", true)
        // Even with the shown flag set, the help extra from MainActivity keeps the pages open.
        assertFalse(launchWelcome(help).isFinishing)
    }

    @Test
    fun fivePagesWithIndicatorsColoursAndButtons() {
        val activity = launchWelcome()
        val pager = pager(activity)
        assertEquals(5, pager.adapter!!.count)
        // An indicator counts as selected when its background was created from indicator_selected.
        fun selected(i: Int) = shadowOf(activity.findViewById<View>(
            listOf(R.id.intro_indicator_0, R.id.intro_indicator_1, R.id.intro_indicator_2, R.id.intro_indicator_3, R.id.intro_indicator_4)[i]
        ).background).createdFromResId == R.drawable.indicator_selected
        assertTrue(selected(0))

        activity.findViewById<View>(R.id.intro_btn_next).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertTrue(selected(1))
        assertFalse(selected(0))

        // The background blends from page 2's colour towards page 3's by the scroll offset.
        activity.PageChange().onPageScrolled(1, 0.25f, 0)
        // The blend uses position 1 with offset 0.25, so the result lies a quarter of the way from
        // screen2's colour to screen3's.
        val expected = ArgbEvaluator().evaluate(0.25f, ContextCompat.getColor(app, R.color.bg_slider_screen2),
            ContextCompat.getColor(app, R.color.bg_slider_screen3)) as Int
        assertEquals(expected, (pager.background as ColorDrawable).color)

        pager.currentItem = 4
        idle()
        // On the last page, next is GONE and finish is VISIBLE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.intro_btn_next).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.intro_btn_finish).visibility)
    }

    @Test
    fun locationAndBluetoothPagesAskForPermissionAfterTheRationale() {
        val activity = launchWelcome()
        page(activity, 1).findViewById<View>(R.id.fab_location).performClick()
        idle()
        // The location page shows a rationale dialog first. Its positive button requests fine
        // location with code 1.
        clickPositive()
        val location = shadowOf(activity).lastRequestedPermission
        assertEquals(1, location.requestCode)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), location.requestedPermissions.toList())

        page(activity, 2).findViewById<View>(R.id.fab_park_automatically).performClick()
        idle()
        // The Bluetooth page's positive button requests BLUETOOTH_CONNECT with code 2.
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE)
        val bluetooth = shadowOf(activity).lastRequestedPermission
        assertEquals(2, bluetooth.requestCode)
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT), bluetooth.requestedPermissions.toList())

        // Once location is granted, the page's button only toasts that access is granted.
        grant(Manifest.permission.ACCESS_FINE_LOCATION)
        page(activity, 1).findViewById<View>(R.id.fab_location).performClick()
        idle()
        assertEquals(app.getString(R.string.granted_location_access), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deniedForGoodOpensTheAppSettings() {
        val activity = launchWelcome()
        // A denial with code 1, while no rationale would be shown, sends the user to the app's
        // details settings.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(-1))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun hintPageAndTriggerDevicePage() {
        val activity = launchWelcome()
        // The manual-park button on page 3 only toasts that manual saving is possible from the
        // main screen.
        page(activity, 3).findViewById<View>(R.id.fab_park_manually).performClick()
        idle()
        assertEquals(app.getString(R.string.save_position_manually_is_possible_from_main_screen), ShadowToast.getTextOfLatestToast())

        val lastPage = page(activity, 4)
        // With no Paired rows, the title becomes the not-good text. The test waits because the
        // count arrives after the page shows.
        waitFor { lastPage.findViewById<TextView>(R.id.slide_5_title_good).text.isNotEmpty() }
        assertEquals(app.getString(R.string.slide_5_title_not_good), lastPage.findViewById<TextView>(R.id.slide_5_title_good).text)

        // After one paired device is stored, a new launch shows the good title and description.
        runBlocking { db.pairedDao().insert(Paired("00:11:22:33:44:55", "Car")) }
        val paired = launchWelcome(Intent(app, WelcomeActivity::class.java))
        val pairedPage = page(paired, 4)
        waitFor { pairedPage.findViewById<TextView>(R.id.slide_5_title_good).text == app.getString(R.string.slide_5_title_good) }
        assertEquals(app.getString(R.string.slide_5_desc_good), pairedPage.findViewById<TextView>(R.id.slide_5_desc_good).text)

        // Leaving before the count arrives sets nothing and does not crash.
        val left = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(app, WelcomeActivity::class.java)).setup()
        pager(left.get()).currentItem = 4
        left.destroy()
        // About half a second of sleeps and idles lets a late count arrive after destroy. A crash
        // would reach HostTest's handler and fail the test at teardown.
        repeat(5) { Thread.sleep(100); idle() }
    }
}
