/*
 * Unlike HostTest subclasses, this test has no teardown and no geocoder shadow. NATIVE graphics
 * mode makes draw paint real pixels, so the PNGs show the screens. The launcher class is loaded by
 * the name in the launch intent's component.
 */
package dk.velrimex.parkd

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dk.velrimex.parkd.ui.activities.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: does the host's part under Robolectric. With the real App, it launches the manifest's
 * launcher activity, then MainActivity, printing each screen's texts and saving it as a PNG in target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        show(Robolectric.buildActivity(launcher, launch).setup().get(), "launcher")
        show(Robolectric.buildActivity(MainActivity::class.java).setup().get(), "main")
    }

    private fun show(activity: Activity, name: String) {
        // Runs the work posted during setup, so layout and text are in place before reading.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== $name: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        // createBitmap throws when width or height is 0, so this relies on the window having been
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. If target/ does not exist, outputStream
        // throws FileNotFoundException.
        val file = File("target/start-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screen saved in $file")
    }

    /**
     * Unlike HostTest.texts, this skips views that are not shown and texts that are blank.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
