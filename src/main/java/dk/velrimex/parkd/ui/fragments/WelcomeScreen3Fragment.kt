/*
 * Shows a welcome page whose button covers Bluetooth access. A tap plays the button's animation.
 * Below Android 12 (API S) it only shows the granted toast. On 12 and later it checks
 * HomeFragment.bluetoothPermissions, and if they are missing it shows a yes/no dialog whose yes
 * button requests BLUETOOTH_CONNECT. The layout is inflated directly and the button is found by
 * id, so no view reference outlives onCreateView. The permission result reaches the hosting
 * activity under WelcomeActivity.PERMISSION_BLUETOOTH_REQUEST.
 */
package dk.velrimex.parkd.ui.fragments

import android.Manifest
import android.app.Activity
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dk.velrimex.parkd.R
import dk.velrimex.parkd.extensions.hasPermissions
import dk.velrimex.parkd.extensions.toast
import dk.velrimex.parkd.ui.activities.WelcomeActivity
import org.jetbrains.anko.alert

class WelcomeScreen3Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.welcome_screen_3, container, false)

        val rotate = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_button)
        // Activate Bluetooth
        rootView.findViewById<FloatingActionButton>(R.id.fab_park_automatically).setOnClickListener {
            it.startAnimation(rotate)
            if (SDK_INT < VERSION_CODES.S) {
                // Bluetooth is implicitly granted before Android 12
                toast(getString(R.string.granted_bluetooth_access))
            } else {
                checkPermission()
            }
        }

        return rootView
    }

    private fun checkPermission() {
        // Only reached on API 31 and above, where BLUETOOTH_CONNECT is a runtime permission that
        // must be checked.
        if (hasPermissions(HomeFragment.bluetoothPermissions)) {
            toast(getString(R.string.granted_bluetooth_access))
        } else {
            // The request code keeps this result apart from the location request.
            showPermissionReasonAndRequest(
                getString(R.string.permission_title),
                getString(R.string.permission_grant_bluetooth_access),
                Manifest.permission.BLUETOOTH_CONNECT,
                WelcomeActivity.PERMISSION_BLUETOOTH_REQUEST
            )
        }
    }

    private fun showPermissionReasonAndRequest(
        title: String,
        message: String,
        permissionName: String,
        permissionCode: Int
    ) {
        context?.alert(message, title) {
            positiveButton(android.R.string.yes) {
                // As on the location page, the cast needs an activity host, and the answer arrives
                // in that activity's onRequestPermissionsResult rather than here.
                ActivityCompat.requestPermissions(requireContext() as Activity, arrayOf(permissionName), permissionCode)
            }
            negativeButton(android.R.string.no) { }
        }?.show()
    }
}
