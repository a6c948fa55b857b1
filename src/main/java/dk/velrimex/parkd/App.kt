/*
 * Stores the application instance, a Handler on the main looper and a log tag during onCreate.
 */
package dk.velrimex.parkd

import android.app.Application
import android.os.Handler
import dk.velrimex.parkd.extensions.DelegatesExt

class App : Application() {

    companion object {
        var instance: App by DelegatesExt.notNullSingleValue()
        var handler: Handler by DelegatesExt.notNullSingleValue()
        lateinit var TAG: String
    }

    override fun onCreate() {
        super.onCreate()
        // A second assignment to either delegate throws.
        instance = this
        handler = Handler()
        TAG = App::class.java.simpleName
    }
}
