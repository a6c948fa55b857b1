/*
 * Shows one parked Position in a dialog. newInstance flattens the position into an argument bundle
 * of address, time, latitude and longitude. onCreateDialog reads those four values back under the
 * same keys, writes them into four text views of an inflated layout, and adds a share button. The
 * share button passes the same four values to the share extension in position mode. The arguments
 * bundle is the only link between the two methods, so the keys written and read must stay in step.
 */
package dk.velrimex.parkd.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import dk.velrimex.parkd.R
import dk.velrimex.parkd.extensions.convertTime
import dk.velrimex.parkd.extensions.share
import dk.velrimex.parkd.model.Position
import dk.velrimex.parkd.utilities.EXTRA_ADDRESS
import dk.velrimex.parkd.utilities.EXTRA_LATITUDE
import dk.velrimex.parkd.utilities.EXTRA_LONGITUDE
import dk.velrimex.parkd.utilities.EXTRA_TIME
import dk.velrimex.parkd.utilities.SHARE_TYPE_POSITION

/**
 * A [DialogFragment] showing the details of a parked [Position].
 */
class DetailsDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // These defaults stay if there are no arguments: an empty address, time 0 and coordinates
        // 0.0.
        var parkedAddress = ""
        var parkedTime: Long = 0
        var parkedLatitude = 0.0
        var parkedLongitude = 0.0

        arguments?.let {
            // If the address key is missing, getString returns null and Kotlin's toString on null
            // gives the text "null", not the empty default.
            parkedAddress = it.getString(EXTRA_ADDRESS).toString()
            parkedTime = it.getLong(EXTRA_TIME)
            parkedLatitude = it.getDouble(EXTRA_LATITUDE)
            parkedLongitude = it.getDouble(EXTRA_LONGITUDE)
        }

        // The builder is null when no activity is attached. Each call below is then skipped, and
        // the !! at create throws.
        val builder = activity?.let { AlertDialog.Builder(it, R.style.AppCompatAlertDialogStyle) }

        builder?.setIcon(R.drawable.ic_details_black_24dp)
        builder?.setTitle(getString(R.string.details_dialog_title))

        // The lambda captures the locals read above, so sharing sends exactly the values the
        // dialog displays.
        builder?.setPositiveButton(
            getString(R.string.share),
            { _, _ -> activity?.let { share(it, SHARE_TYPE_POSITION, parkedAddress, parkedTime, parkedLatitude, parkedLongitude) } }
        )
        builder?.setNegativeButton(getString(android.R.string.cancel), null)

        @SuppressLint("InflateParams") val view =
            View.inflate(
                ContextThemeWrapper(
                    activity,
                    R.style.AppCompatAlertDialogStyle
                ), R.layout.details_dialog_fragment, null
            )

        view.findViewById<TextView>(R.id.addressText).text = parkedAddress
        // convertTime formats the stored time for display. Coordinates use Double.toString, so a
        // latitude of 55.5 is shown as "55.5".
        view.findViewById<TextView>(R.id.timeText).text = convertTime(parkedTime)
        view.findViewById<TextView>(R.id.latitudeText).text = parkedLatitude.toString()
        view.findViewById<TextView>(R.id.longitudeText).text = parkedLongitude.toString()

        builder?.setView(view)
        return builder!!.create()
    }

    companion object {
        /**
         * Creates a new [DetailsDialogFragment] instance with the given arguments.
         * Used to display an [DetailsDialogFragment].
         *
         * @param position Send a [Position] to display the correct information about the parked car.
         * @return The [DetailsDialogFragment].
         */
        fun newInstance(
            position: Position,
        ): DetailsDialogFragment {
            val detailsDialogFragment = DetailsDialogFragment()

            val argumentBundle = Bundle()

            argumentBundle.putString(EXTRA_ADDRESS, position.address)
            argumentBundle.putLong(EXTRA_TIME, position.time)
            argumentBundle.putDouble(EXTRA_LATITUDE, position.latitude)
            argumentBundle.putDouble(EXTRA_LONGITUDE, position.longitude)

            detailsDialogFragment.arguments = argumentBundle
            return detailsDialogFragment
        }
    }
}
