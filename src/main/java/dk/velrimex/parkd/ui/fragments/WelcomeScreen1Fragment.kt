/*
 * Welcome screen page that only inflates its layout, passing false so the fragment manager, not
 * the inflater, attaches the view to the container.
 */
package dk.velrimex.parkd.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dk.velrimex.parkd.R

class WelcomeScreen1Fragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.welcome_screen_1, container, false)
    }
}
