/*
 * Logging wrapper that passes messages to android.util.Log with App.TAG prefixed to the tag and
 * keeps a bounded in-memory copy in mLog. Debug calls do nothing while DEBUG is false; error calls
 * always log and append the stack trace.
 */
package dk.velrimex.parkd.utilities

import dk.velrimex.parkd.App

object Log {
    private const val DEBUG = false
    private val TAG = App.TAG

    private const val LOGTAG = "Log"

    private const val MAX_LOG_SIZE = 18000

    var mLog = StringBuilder(MAX_LOG_SIZE)
    private fun logappend(str: String) {
        mLog.append(str).append('\n')
        // With MAX_LOG_SIZE at 18000, reaching 17501 characters drops the oldest 7000.
        if (mLog.length > MAX_LOG_SIZE - 500) {
            // Scrap early memory
            mLog.delete(0, 7000)
        }
    }

    fun d(tag: String, o: Any) {
        if (DEBUG) {
            val msg = o.toString()
            android.util.Log.i(TAG + "-" + tag, msg)
            logappend(TAG + "-" + tag + "-" + msg)
        }
    }

    fun e(tag: String, string: String, e: Exception) {
        android.util.Log.e(TAG + "-" + tag, string, e)
        logappend(TAG + "-" + tag + "-" + android.util.Log.getStackTraceString(e))
    }

    fun ce(e: Exception) {
        e(LOGTAG, "Critical error", e)
    }
}
