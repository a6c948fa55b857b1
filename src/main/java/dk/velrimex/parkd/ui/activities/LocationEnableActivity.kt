package dk.velrimex.parkd.ui.activities

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import dk.velrimex.parkd.utilities.Log

/**
 * Runs only the location settings check. Finishes once settings are satisfied or the resolution
 * dialog returns a result.
 */
class LocationEnableActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "LocationEnableActivity"
        /**
         * Matched in onActivityResult to recognise the resolution dialog's result.
         */
        private const val REQUEST_CHECK_LOCATION_SETTINGS = 0x01
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Make it cover its parent (the whole screen).
        val layout = LinearLayout(this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        setContentView(layout, params)
        displayLocationSettingsRequest()
    }

    /**
     * Show dialog if location settings are not high accuracy.
     */
    private fun displayLocationSettingsRequest() {
        // The settings check tests against high-accuracy priority. The 10000 ms and 5000 ms
        // intervals only describe the request, since no updates are received here.
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10000
            fastestInterval = 5000
        }
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(this)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // Binding listeners to the activity removes them when it stops, so no callback reaches a
        // finished activity.
        task.addOnSuccessListener(this) {
            // All location settings are satisfied.
            finish()
        }
        // Only resolution-required shows the dialog. Any other code finishes at once, since nothing
        // here can fix the settings.
        task.addOnFailureListener(this) { exception ->
            when ((exception as ApiException).statusCode) {
                CommonStatusCodes.RESOLUTION_REQUIRED -> {
                    // Location settings are not satisfied, but this can be fixed.
                    // Show the user a dialog to upgrade location settings
                    try {
                        // Show the dialog by calling startResolutionForResult(), and check
                        // the result in onActivityResult().
                        Log.d(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ")
                        (exception as ResolvableApiException).startResolutionForResult(
                            this,
                            REQUEST_CHECK_LOCATION_SETTINGS
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    // Location settings are not satisfied. However, we have no way
                    // to fix the settings so we won't show the dialog.
                    Log.d(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.")
                    finish()
                }
                else -> finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes whether the user accepted or declined. MainActivity.onResume checks again and
        // restarts this activity if location is still off.
        if (requestCode == REQUEST_CHECK_LOCATION_SETTINGS) {
            Log.d(TAG, "Location enabled: ${resultCode == RESULT_OK}")
            finish()
        }
    }
}
