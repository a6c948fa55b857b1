/*
 * Shows a dialog that offers to compose a feedback message, or cancel. Compose gathers build
 * details from createBuildInfo and passes them to sendInformation. The subject is "Feedback-"
 * followed by the app name.
 */
package dk.velrimex.parkd.ui.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dk.velrimex.parkd.R
import dk.velrimex.parkd.extensions.createBuildInfo
import dk.velrimex.parkd.extensions.sendInformation

/**
 * A [DialogFragment] offering to compose a feedback message.
 */
class ContactDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog
            .Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
            .setIcon(R.drawable.ic_email_black_24dp)
            .setTitle(getString(R.string.contact_dialog_title))
            .setMessage(getString(R.string.contact_dialog_text))
            .setPositiveButton(
                getString(R.string.compose_message)
            ) { _, _ ->
                val buildInfo =
                    createBuildInfo() + "\n\n"
                // requireActivity runs inside the click handler, so it throws
                // IllegalStateException if the fragment has detached before the click.
                sendInformation(requireActivity(),
                    "Feedback-"
                        + resources.getString(R.string.app_name),
                    buildInfo
                )
            }
            .setNegativeButton(getString(android.R.string.cancel), null)
            .create()
    }

    companion object {
        private const val TAG = "ContactDialogFragment"
    }
}
