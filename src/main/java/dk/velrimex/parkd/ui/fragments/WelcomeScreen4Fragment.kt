/*
 * Shows the welcome page about parking manually, whose button requests no permission. A tap plays
 * the shared button animation, then a toast points the user to the main screen, where a position
 * can be saved manually.
 */
package dk.velrimex.parkd.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dk.velrimex.parkd.R
import dk.velrimex.parkd.extensions.toast

class WelcomeScreen4Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.welcome_screen_4, container, false)

        // The animation is loaded once per view creation and reused for every tap on the button.
        val rotate = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_button)
        rootView.findViewById<FloatingActionButton>(R.id.fab_park_manually).setOnClickListener {
            it.startAnimation(rotate)
            // On the main screen, we explain how to add parking position manually
            toast(getString(R.string.save_position_manually_is_possible_from_main_screen))
        }

        return rootView
    }
}
