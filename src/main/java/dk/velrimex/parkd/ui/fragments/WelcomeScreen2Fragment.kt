/*
 * Shows a welcome page whose button asks for location access. A tap plays the button's animation.
 * If the permissions in HomeFragment.locationPermissions are already held, a toast confirms it;
 * otherwise a yes/no dialog appears, and its yes button asks the system for fine location. The
 * view binding exists only between onCreateView and onDestroyView, and the permission result goes
 * to the hosting activity, tagged with WelcomeActivity.PERMISSION_LOCATION_REQUEST.
 */
package dk.velrimex.parkd.ui.fragments

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import dk.velrimex.parkd.R
import dk.velrimex.parkd.databinding.WelcomeScreen2Binding
import dk.velrimex.parkd.extensions.hasPermissions
import dk.velrimex.parkd.extensions.toast
import dk.velrimex.parkd.ui.activities.WelcomeActivity
import org.jetbrains.anko.alert

class WelcomeScreen2Fragment : Fragment() {

    private var _binding: WelcomeScreen2Binding? = null
    /**
     * Non-null accessor that throws if read outside the view lifetime bounded by onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WelcomeScreen2Binding.inflate(layoutInflater)

        val rotate = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_button)
        // Activate location access
        binding.fabLocation.setOnClickListener {
            it.startAnimation(rotate)
            checkPermission()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy reachable.
        _binding = null
    }

    private fun checkPermission() {
        if (hasPermissions(HomeFragment.locationPermissions)) {
            toast(getString(R.string.granted_location_access))
        } else {
            // The request code keeps this result apart from the Bluetooth request.
            showPermissionReasonAndRequest(
                getString(R.string.permission_title),
                getString(R.string.permission_grant_location_access),
                Manifest.permission.ACCESS_FINE_LOCATION,
                WelcomeActivity.PERMISSION_LOCATION_REQUEST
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
                // The cast requires the fragment to be hosted by an activity, and
                // ActivityCompat.requestPermissions delivers the answer to that activity's
                // onRequestPermissionsResult, not to this fragment.
                ActivityCompat.requestPermissions(requireContext() as Activity, arrayOf(permissionName), permissionCode)
            }
            // Declining only dismisses the dialog; nothing is requested.
            negativeButton(android.R.string.no) { }
        }?.show()
    }
}
