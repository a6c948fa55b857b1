/*
 * Hosts the manual park dialog launched from a widget, first making sure location permission is
 * granted. Each onResume asks PermissionHelper for the permission; a result asking for app
 * settings shows a ChoiceAlertDialogFragment, and a grant shows WidgetManualParkDialogFragment.
 * Both dialogs report back through the listener methods, which act on the which code and then
 * finish the activity, as does a refused permission request.
 */
package dk.velrimex.parkd.ui.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import dk.velrimex.parkd.App
import dk.velrimex.parkd.R
import dk.velrimex.parkd.extensions.displayAppInfoSettings
import dk.velrimex.parkd.extensions.getNavigationIntent
import dk.velrimex.parkd.location.LocationService
import dk.velrimex.parkd.ui.fragments.ChoiceAlertDialogFragment
import dk.velrimex.parkd.ui.fragments.WidgetManualParkDialogFragment
import dk.velrimex.parkd.utilities.DIALOG_PERMISSION_LOCATION_REQUEST
import dk.velrimex.parkd.utilities.DIALOG_WIDGET_MANUAL_PARK
import dk.velrimex.parkd.utilities.EXTRA_LATITUDE
import dk.velrimex.parkd.utilities.EXTRA_LONGITUDE
import dk.velrimex.parkd.utilities.PermissionHelper
import dk.velrimex.parkd.utilities.TRIGGER_TYPE_WIDGET_MANUALLY

/**
 * Shows a WidgetManualParkDialogFragment once location permission has been granted.
 */
class WidgetManualParkActivity : AppCompatActivity(), ChoiceAlertDialogFragment.PosNegNeuListener
    , WidgetManualParkDialogFragment.WidgetPosNegNeuListener {

    private val permissionHelper = PermissionHelper()
    // Replaced on every onResume, so it reflects the latest check.
    private lateinit var mLocationPermissionResult: PermissionHelper.PermissionResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty full-screen layout; the activity only serves as a host for the dialog
        // fragments.
        val linearLayout = LinearLayout(this)
        val linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        setContentView(linearLayout, linearLayoutParams)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults means the request was interrupted and is treated like a refusal; a
        // grant leaves the activity open and the following onResume shows the dialog.
        if (requestCode == PERMISSION_LOCATION_REQUEST && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // Checked in onResume rather than onCreate so the result is read again after the
        // permission prompt closes or the user comes back from the settings screen.
        mLocationPermissionResult = permissionHelper.getPermission(this,
            Manifest.permission.ACCESS_FINE_LOCATION,
            PERMISSION_LOCATION_REQUEST, "location_rationale_shown")

        if (mLocationPermissionResult.showAppInfoSettings) {
            // DIALOG_PERMISSION_LOCATION_REQUEST makes onPositive open the app settings.
            ChoiceAlertDialogFragment.newInstance(
                DIALOG_PERMISSION_LOCATION_REQUEST, null, false, true, getString(R.string.app_name),
                getString(R.string.permission_grant_location_access), getString(android.R.string.ok),
                "","")
                .show(supportFragmentManager, "ChoiceAlertDialogFragment")
        } else if (mLocationPermissionResult.permissionGranted) {
            showDialog()
        }
    }

    private fun showDialog() {
        // A dialog kept from before a rotation or a return is shown already.
        if (supportFragmentManager.findFragmentByTag("WidgetManualParkDialogFragment") != null) return
        // DIALOG_WIDGET_MANUAL_PARK makes onPositive start LocationService with the widget trigger
        // type.
        WidgetManualParkDialogFragment.newInstance(DIALOG_WIDGET_MANUAL_PARK, null)
            .show(supportFragmentManager, "WidgetManualParkDialogFragment")
    }

    // Finishes in every case, including a which value that matches neither branch.
    override fun onPositive(which: Int, args: Bundle?) {
        when(which) {
            DIALOG_WIDGET_MANUAL_PARK -> {
                var serviceIntent = Intent(App.instance, LocationService::class.java)
                serviceIntent.putExtra(LocationService.LOCATION_SERVICE_TRIGGER_TYPE, TRIGGER_TYPE_WIDGET_MANUALLY)
                // From Android 8.0 a service started while the app may be in the background must
                // go through startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    App.instance.startForegroundService(serviceIntent)
                } else {
                    App.instance.startService(serviceIntent)
                }
            }
            DIALOG_PERMISSION_LOCATION_REQUEST -> {
                displayAppInfoSettings()
            }
        }
        finish()
    }

    override fun onNegative(which: Int, args: Bundle?) {
        finish()
    }

    override fun onNeutral(which: Int, args: Bundle?) {
        // args must carry the coordinates here; a null bundle throws, and a missing key reads as
        // 0.0.
        val longitude = args!!.getDouble(EXTRA_LONGITUDE)
        val latitude = args.getDouble(EXTRA_LATITUDE)

        // Start navigation to the parking location.
        startActivity(getNavigationIntent(latitude, longitude))
        finish()
    }

    companion object {
        val TAG = WidgetManualParkActivity::class.java.simpleName

        /**
         * Matches the code checked in onRequestPermissionsResult; being private, it is separate
         * from WelcomeActivity's constant of the same name.
         */
        private const val PERMISSION_LOCATION_REQUEST = 1
    }
}
