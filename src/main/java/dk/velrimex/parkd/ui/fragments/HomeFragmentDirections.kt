/*
 * Wraps the bluetooth-settings and settings action ids as NavDirections that carry no arguments.
 * The private constructor leaves the companion functions as the only entry point.
 */
package dk.velrimex.parkd.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.velrimex.parkd.R

class HomeFragmentDirections private constructor() {
    companion object {
        fun actionBluetoothSettingsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_bluetoothSettingsFragment)
        }

        fun actionSettingsFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_settingsFragment)
        }
    }
}
