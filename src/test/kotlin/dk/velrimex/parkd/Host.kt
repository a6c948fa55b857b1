/*
 * Shared base for the app's Robolectric tests, with RunGeocoder installed as the Geocoder shadow.
 * Subclasses reach the application, its database and its default preferences through getters.
 * Helpers let them pump the main looper, insert and read Position rows, simulate GPS fixes, press
 * dialog buttons and collect view texts. An exception that reaches the test thread's handler is
 * held, and endProcess rethrows it only after all resets, so a failing test still leaves the next
 * one a fresh state.
 */
package dk.velrimex.parkd

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dk.velrimex.parkd.model.AppDatabase
import dk.velrimex.parkd.model.PairedRepository
import dk.velrimex.parkd.model.Position
import dk.velrimex.parkd.model.PositionRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * Base of the tests: Robolectric is the host. A phone starts every run in a new process, so after
 * each test the app's process-wide singletons are cleared as a new process would have them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RunGeocoder::class])
abstract class HostTest {
    val app get() = RuntimeEnvironment.getApplication() as App
    val db get() = AppDatabase.getAppDatabase(app)
    val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** On a phone an uncaught exception on the main thread ends the app; here it fails the test. */
    private var crash: Throwable? = null

    @Before
    fun crashEndsTheApp() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }

    @After
    fun endProcess() {
        Thread.currentThread().uncaughtExceptionHandler = null
        // The addresses live in a companion object, so they would outlast a test unless they are
        // reset here.
        RunGeocoder.addresses = emptyList()
        // Reads the private static field named instance, closes the database it holds if there is
        // one, then sets the field to null.
        AppDatabase::class.java.getDeclaredField("instance").run {
            isAccessible = true
            (get(null) as AppDatabase?)?.close()
            set(null, null)
        }
        for (singleton in listOf(PositionRepository::class.java, PairedRepository::class.java)) {
            singleton.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        }
        // Kotlin keeps a delegated property's delegate in a field named after the property plus
        // $delegate. Here the field named value inside each delegate is set to null, dropping what
        // it held during this test.
        for (name in listOf("instance\$delegate", "handler\$delegate")) {
            val delegate = App::class.java.getDeclaredField(name).run { isAccessible = true; get(null) }
            delegate.javaClass.getDeclaredField("value").run { isAccessible = true; set(delegate, null) }
        }
        // The rethrow comes last, so the resets above run even when the test crashed.
        crash?.let { throw it }
    }

    fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds; Room and coroutines work on other threads. */
    fun waitFor(condition: () -> Boolean) {
        // The looper is idled before each check, so a condition that is already true returns at
        // once. After 10 s of wall time, check throws IllegalStateException. Each 20 ms sleep
        // gives the other threads time to post their results.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }

    /**
     * Latitude is 55.0 plus time, so each time gives its own latitude; for example, time 2_000
     * gives 2055.0. runBlocking waits until the row is inserted.
     */
    fun savePosition(address: String, time: Long, triggerType: Int = 0) = Position(
        address = address, latitude = 55.0 + time, longitude = 12.0, time = time, triggerType = triggerType
    ).also { runBlocking { db.positionDao().insertPosition(it) } }

    /**
     * The first value the LiveData delivers ends the wait, even an empty list; null only means
     * that nothing was delivered yet.
     */
    fun storedPositions(): List<Position> {
        var list: List<Position>? = null
        db.positionDao().getAllPositions().observeForever { list = it }
        waitFor { list != null }
        return list!!
    }

    /**
     * The fix goes to the listeners registered on the shadow LocationManager, such as the stub
     * provider's Registration. idle then runs whatever they posted to the main looper.
     */
    fun gpsFix(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        idle()
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Framework dialogs and AppCompat dialogs expose getButton on different classes; any other
     * kind of Dialog fails the cast.
     */
    fun button(dialog: Dialog, which: Int): android.widget.Button = when (dialog) {
        is AlertDialog -> dialog.getButton(which)
        else -> (dialog as androidx.appcompat.app.AlertDialog).getButton(which)
    }

    fun clickButton(dialog: Dialog, which: Int) {
        button(dialog, which).performClick()
        idle()
    }

    fun clickPositive() = clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE)

    fun nextStarted(activity: Activity) = shadowOf(activity).nextStartedActivity

    /**
     * Walks depth first in child order and includes hidden views and blank texts.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The phone's geocoder as a run sets it: every Geocoder the app makes answers with these addresses. */
@Implements(Geocoder::class)
class RunGeocoder {
    companion object {
        /**
         * getFromLocation returns at most maxResults of these addresses, and none while the list
         * is empty.
         */
        var addresses: List<Address> = emptyList()
    }

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)
}
