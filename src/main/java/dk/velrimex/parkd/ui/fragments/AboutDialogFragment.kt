/*
 * Builds the about dialog: an alert dialog with the launcher icon, a title, an OK button and a
 * custom view inflated from a layout. The view shows the app name with its version and a share
 * button. The share button calls the share extension in recommend mode, so no parked position data
 * is passed to it.
 */
package dk.velrimex.parkd.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import dk.velrimex.parkd.R
import dk.velrimex.parkd.extensions.getApplicationVersion
import dk.velrimex.parkd.extensions.share
import dk.velrimex.parkd.utilities.SHARE_TYPE_RECOMMEND

/**
 * A [DialogFragment] used to display additional information about the app.
 */
class AboutDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setTitle(R.string.about)
        // A null listener means OK only dismisses the dialog and runs no code of its own.
        builder.setPositiveButton(android.R.string.ok, null)

        // The parent is null because the builder attaches the view through setView. The themed
        // wrapper styles the views like the dialog.
        @SuppressLint("InflateParams") val view =
            View.inflate(
                ContextThemeWrapper(
                    activity,
                    R.style.AppCompatAlertDialogStyle
                ), R.layout.about_dialog_fragment, null
            )

        val appNameVersionTextView = view.findViewById<TextView>(R.id.app_name_and_version)
        // The value from getApplicationVersion fills the format argument of the
        // app_name_and_version string.
        appNameVersionTextView.text =
            requireActivity().getString(R.string.app_name_and_version, getApplicationVersion())

        val shareButton = view.findViewById<ImageView>(R.id.share)
        shareButton.setImageResource(R.drawable.ic_menu_share)
        shareButton.contentDescription = resources.getString(R.string.share)
        // The image view is made clickable explicitly so it can act as a button.
        shareButton.isClickable = true
        // Recommends the app, with all position values null. The details dialog shares a parked
        // position instead.
        shareButton.setOnClickListener { share(requireActivity(), SHARE_TYPE_RECOMMEND, null, null, null, null) }

        builder.setView(view)
        return builder.create()
    }

    companion object {
        private const val TAG = "AboutDialogFragment"
    }
}
