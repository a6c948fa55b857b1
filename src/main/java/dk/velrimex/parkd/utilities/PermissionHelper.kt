package dk.velrimex.parkd.utilities

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import dk.velrimex.parkd.App

class PermissionHelper {
    private var prefs: SharedPreference = SharedPreference(App.instance)

    /**
     * Helper method for handling permissions, that does not Request Permissions (without reason or explanation)
     * if user choose to blindly deny the first time Request Permissions is called. When user denies, instead
     * - The user should be asked for rationale and/or
     * - The user should be forwarded to AppInfoSettings to enable permission manually
     * @param permissionType Manifest.permission.xx
     * @param permissionRequestCode REQUEST_CODE_XX
     */
    fun getPermission(
            context: Context,
            permissionType: String,
            permissionRequestCode: Int,
            rationaleShownType: String
    ): PermissionResult {
        Log.d(
                TAG, "getPermission() permissionType: " + permissionType +
                " permissionRequestCode: " + permissionRequestCode +
                " rationaleShownType: " + rationaleShownType +
                " rationaleShown: " + prefs.getValueBoolean(rationaleShownType, false)
        )
        val permissionResult = PermissionResult()
        // Checks against the application context. When the permission is not granted, context is
        // cast to Activity and must be one.
        if (ContextCompat.checkSelfPermission(App.instance, permissionType) == PackageManager.PERMISSION_GRANTED) {
            permissionResult.permissionGranted = true
        } else {
            // First denial where a rationale is offered: set the flag and fall through to request
            // again.
            if (!prefs.getValueBoolean(rationaleShownType, false)
                && ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permissionType)
            ) {
                // Permission denied, but we might get another shot at asking.
                prefs.save(rationaleShownType, true)
            } else if (prefs.getValueBoolean(rationaleShownType, false)
                && !ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permissionType)
            ) {
                // Permission denied, and this was the last chance to ask for permission.
                // Forward the user to the appinfo settings to change permission
                // Sets a flag to warn user to enable permission
                permissionResult.showAppInfoSettings = true
            }
            // The arguments are evaluated even when debug logging is off, so this call always
            // runs.
            Log.d(
                    TAG,
                    "Show rationale for " + permissionType + " : " + ActivityCompat.shouldShowRequestPermissionRationale(
                            context as Activity,
                            permissionType
                    )
            )
            // The request is asynchronous. A false permissionGranted here means the outcome
            // arrives later in the activity, under permissionRequestCode.
            if (!permissionResult.showAppInfoSettings) {
                // Request permission (typically first time permission is denied)
                ActivityCompat.requestPermissions(context, arrayOf(permissionType), permissionRequestCode)
            }
        }
        return permissionResult
    }

    /**
     * Both false means a request was just issued. showAppInfoSettings means the user must change
     * the permission in app settings.
     */
    class PermissionResult {
        var permissionGranted = false
        var showAppInfoSettings = false
    }

    companion object {
        private const val TAG = "PermissionHelper"
    }
}
