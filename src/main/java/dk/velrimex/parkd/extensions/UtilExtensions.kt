/*
 * Top-level helpers that reach the app context through App.instance, so they need App.onCreate to
 * have run first. They post toasts to the main-thread handler and build and launch intents for
 * settings, email, store rating, sharing and navigation. They also produce version and build text
 * for reports, check permissions, format times and report whether a location provider is on.
 */
package dk.velrimex.parkd.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import dk.velrimex.parkd.App
import dk.velrimex.parkd.R
import dk.velrimex.parkd.utilities.Log
import dk.velrimex.parkd.utilities.SHARE_TYPE_POSITION
import dk.velrimex.parkd.utilities.SHARE_TYPE_RECOMMEND
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Posting through App.handler lets callers on any thread show a toast; it appears once the
 * handler's looper runs the posted block.
 */
fun toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    App.handler.post { Toast.makeText(App.instance, message, duration).show() }
}

fun displayAppInfoSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", App.instance.packageName, null))
    // NEW_TASK is needed because the launch uses the application context, not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    App.instance.startActivity(intent)
}

/**
 * For versionName 1.2 and versionCode 7 the result is 1.2-7; an unknown package logs and yields an
 * empty string.
 */
fun getApplicationVersion(): String {
    try {
        val packageInfo = App.instance.packageManager.getPackageInfo(App.instance.packageName, 0)

        return packageInfo.versionName + "-" + packageInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e(App.TAG, "Package not found", e)
        return ""
    }
}

fun sendInformation(activity: Activity, subject: String, text: String) {
    val emailAddress = "feedback@mail.example"
    val emailIntent = Intent(Intent.ACTION_SEND)
    emailIntent.type = "plain/text"
    // EXTRA_EMAIL expects an array of recipients, hence the single-element array.
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    emailIntent.putExtra(Intent.EXTRA_TEXT, text)
    activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.send_error_report)))
}

/**
 * Gives package and version, device model and product, release, SDK level and locale, one item
 * group per line.
 */
fun createBuildInfo(): String {
    return "Packagename: ${App.instance.packageName} Version: ${createAppVersion()}\n" +
            "Devicemodel: ${Build.MODEL} ${Build.PRODUCT}\n" +
            "Android v${Build.VERSION.RELEASE}\n" +
            "SDK: ${Build.VERSION.SDK_INT}\n${createSettingsInfo()}"
}

private fun createAppVersion(): String {
    val packageManager = App.instance.packageManager
    var build = ""
    // Any exception here, not only a missing package, leaves the version as Unknown.
    try {
        build = packageManager.getPackageInfo(App.instance.packageName, 0).versionName
    } catch (e: Exception) {
        Log.ce(e)
        build = "Unknown"
    }

    return build
}

private fun createSettingsInfo(): String {
    return "Locale: ${App.instance.resources.configuration.locale}"
}

fun rateTheApp() {
    val uri = Uri.parse("market://details?id=" + App.instance.packageName)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // CLEAR_TASK takes effect only together with NEW_TASK, which the application context also
    // needs.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
    try {
        App.instance.startActivity(intent)
    } catch (e: Exception) {
        // Fall back to the web store page when no market app is available
        val webIntent = Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + App.instance.packageName))
        webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        App.instance.startActivity(webIntent)
    }

}

/**
 * Checks every permission without stopping at the first denial; an empty array returns true.
 */
fun hasPermissions(permissionArray: Array<String>): Boolean {
    var result = true
    for (permission in permissionArray) {
        if (PermissionChecker.checkCallingOrSelfPermission(
                        App.instance, permission) == PackageManager.PERMISSION_DENIED) {
            result = false
        }
    }
    return result
}

/**
 * Also true before the permission was ever requested, so the result alone does not separate that
 * case from a permanent refusal.
 */
fun isPermissionNeverAskAgainSet(activity: Activity, permission: String) =
        !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                permission)

/**
 * Joins a fixed 24-hour time with the default locale's medium date pattern, so the time looks the
 * same everywhere while the date order follows the locale.
 */
fun convertTime(date: Long): String {
    var pattern: String = "HH:mm:ss, "
    pattern += (DateFormat.getDateInstance(
            DateFormat.MEDIUM, Locale.getDefault()) as SimpleDateFormat).toLocalizedPattern()

    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

fun share(context: Context, type: Int, address: String? = null, time: Long? = null, latitude: Double? = null, longitude: Double? = null) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
    // A position share throws on a null time, and a null address or coordinate is written as the
    // text "null". Any other type shares empty text.
    var shareMessage = when (type) {
        SHARE_TYPE_POSITION -> address.toString() + "\n" + convertTime(time!!) + "\n" +
                "http://maps.google.com/?q=" + latitude + "," + longitude

        // The description string is joined directly to the store link with no separator.
        SHARE_TYPE_RECOMMEND -> context.getString(R.string.share_description) + "http://play.google.com/store/apps/details?id=" +
                context.packageName
        else -> ""
    }
    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
    context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)))
}

fun getNavigationIntent(latitude: Double? = null, longitude: Double? = null): Intent {
    val uri = Uri.parse("google.navigation:q=" + latitude + "," + longitude + "&mode=w")
    val navigationIntent = Intent(Intent.ACTION_VIEW, uri)
    // Restricting the intent to one maps package makes starting it fail if that package is not
    // installed.
    navigationIntent.setPackage("com.google.android.apps.maps")
    navigationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK

    return navigationIntent
}

fun isLocationEnabled(): Boolean {
    val lm = App.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    var gpsEnabled = false
    var networkEnabled = false

    // Each provider is checked in its own try so a failure on one still lets the other count;
    // either being on gives true.
    try {
        gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (exception: Exception) {
    }

    try {
        networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (exception: Exception) {
    }

    return gpsEnabled || networkEnabled
}
