package dk.velrimex.parkd.ui.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dk.velrimex.parkd.R
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_APP_ICON_VISIBLE
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_BUNDLE
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_CANCELABLE
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_MESSAGE_TEXT
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_NEGATIVE_BUTTON_TEXT
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_NEUTRAL_BUTTON_TEXT
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_POSITIVE_BUTTON_TEXT
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_TITLE_TEXT
import dk.velrimex.parkd.utilities.DIALOG_ARGUMENT_WHICH_DIALOG

/**
 * A [DialogFragment] that handles and manages a generic choice alert dialog.
 */
class ChoiceAlertDialogFragment : DialogFragment() {
    /**
     * These are filled from arguments in onCreateDialog, so they are rebuilt whenever the dialog
     * is recreated.
     */
    private var mWhichDialog: Int = 0
    private var mBundle: Bundle? = null
    private var mCancelable: Boolean = false
    private var mAppIconVisible: Boolean = false
    private var mTitleText: String? = null
    private var mMessageText: String? = null
    private var mPositiveButtonText: String? = null
    private var mNegativeButtonText: String? = null
    private var mNeutralButtonText: String? = null

    /**
     * Callback to gain access to the [AlertDialog.BUTTON_POSITIVE], [AlertDialog.BUTTON_NEGATIVE] and
     * [AlertDialog.BUTTON_NEUTRAL] attributes of the [ChoiceAlertDialogFragment].
     */
    interface PosNegNeuListener {
        /**
         * Called when the [ChoiceAlertDialogFragment] is clicked positively.
         *
         * @param which  which [ChoiceAlertDialogFragment] was used.
         * @param bundle [Bundle] of arguments.
         */
        fun onPositive(which: Int, bundle: Bundle?)

        /**
         * Called when the [ChoiceAlertDialogFragment] is clicked negatively.
         *
         * @param which  which [ChoiceAlertDialogFragment] was used.
         * @param bundle [Bundle] of arguments.
         */
        fun onNegative(which: Int, bundle: Bundle?)

        /**
         * Called when the [ChoiceAlertDialogFragment] is clicked neutrally.
         *
         * @param which  which [ChoiceAlertDialogFragment] was used.
         * @param bundle [Bundle] of arguments.
         */
        fun onNeutral(which: Int, bundle: Bundle?)
    }

    private var mCallback: PosNegNeuListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment takes precedence over the activity. A host of the wrong type fails
        // here, not later on a button click.
        try {
            mCallback = if (parentFragment != null) {
                parentFragment as PosNegNeuListener?
            }
            else {
                activity as PosNegNeuListener?
            }
        } catch (exception: ClassCastException) {
            throw ClassCastException("Calling Fragment/Activity must implement PosNegNeuListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment was created without newInstance and so has no arguments.
        arguments!!.let { bundle ->
            mWhichDialog = bundle.getInt(DIALOG_ARGUMENT_WHICH_DIALOG)
            mBundle = bundle.getBundle(DIALOG_ARGUMENT_BUNDLE)
            mCancelable = bundle.getBoolean(DIALOG_ARGUMENT_CANCELABLE)
            mAppIconVisible = bundle.getBoolean(DIALOG_ARGUMENT_APP_ICON_VISIBLE)
            mTitleText = bundle.getString(DIALOG_ARGUMENT_TITLE_TEXT)
            mMessageText = bundle.getString(DIALOG_ARGUMENT_MESSAGE_TEXT)
            mPositiveButtonText = bundle.getString(DIALOG_ARGUMENT_POSITIVE_BUTTON_TEXT)
            mNegativeButtonText = bundle.getString(DIALOG_ARGUMENT_NEGATIVE_BUTTON_TEXT)
            mNeutralButtonText = bundle.getString(DIALOG_ARGUMENT_NEUTRAL_BUTTON_TEXT)
        }

        val builder = AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
        builder.setCancelable(mCancelable)
        // The fragment applies its own flag to the dialog once shown, so it gets the same value.
        isCancelable = mCancelable

        // The title is shown only together with the app icon. When the icon is hidden, titleText
        // is ignored.
        if (mAppIconVisible) {
            builder.setIcon(R.mipmap.ic_launcher)
            builder.setTitle(mTitleText)
        }
        builder.setMessage(mMessageText)

        // An empty string leaves the button out. Pass "" for any button the dialog should not
        // have.
        if (mPositiveButtonText != "") {
            // Throws if no listener was found in onCreate, for example when the host activity is
            // null.
            builder.setPositiveButton(mPositiveButtonText) { _, _ ->
                mCallback!!.onPositive(mWhichDialog, mBundle)
            }
        }
        if (mNegativeButtonText != "") {
            builder.setNegativeButton(mNegativeButtonText) { _, _ ->
                mCallback!!.onNegative(mWhichDialog, mBundle)
            }
        }
        if (mNeutralButtonText != "") {
            builder.setNeutralButton(mNeutralButtonText) { _, _ ->
                mCallback!!.onNeutral(mWhichDialog, mBundle)
            }
        }

        return builder.create()
    }

    companion object {
        private const val TAG = "ChoiceAlertDialogFragment"

        /**
         * Creates a new [ChoiceAlertDialogFragment] instance with the given arguments.
         * Used to display an [ChoiceAlertDialogFragment].
         *
         * @param whichDialog        [ChoiceAlertDialogFragment] tag.
         * @param bundle             [Bundle] to send data to the [ChoiceAlertDialogFragment].
         * @param cancelable         Sets whether the dialog is cancelable or not.
         * @param appIconVisible     Sets whether the app icon and the title should be visible or not.
         * @param titleText          The title text.
         * @param messageText        The message text.
         * @param positiveButtonText The positive button text.
         * @param negativeButtonText The negative button text.
         * @param neutralButtonText  The neutral button text.
         * @return The [ChoiceAlertDialogFragment].
         */
        fun newInstance(
            whichDialog: Int, bundle: Bundle?, cancelable: Boolean, appIconVisible: Boolean,
            titleText: String, messageText: String, positiveButtonText: String,
            negativeButtonText: String, neutralButtonText: String
        ): ChoiceAlertDialogFragment {
            // whichDialog is returned with every callback, so one listener can tell its dialogs
            // apart. The bundle is handed back alongside it.
            val fragment = ChoiceAlertDialogFragment()

            val dialogArgumentBundle = Bundle()
            dialogArgumentBundle.putInt(DIALOG_ARGUMENT_WHICH_DIALOG, whichDialog)
            dialogArgumentBundle.putBundle(DIALOG_ARGUMENT_BUNDLE, bundle)
            dialogArgumentBundle.putBoolean(DIALOG_ARGUMENT_CANCELABLE, cancelable)
            dialogArgumentBundle.putBoolean(DIALOG_ARGUMENT_APP_ICON_VISIBLE, appIconVisible)
            dialogArgumentBundle.putString(DIALOG_ARGUMENT_TITLE_TEXT, titleText)
            dialogArgumentBundle.putString(DIALOG_ARGUMENT_MESSAGE_TEXT, messageText)
            dialogArgumentBundle.putString(DIALOG_ARGUMENT_POSITIVE_BUTTON_TEXT, positiveButtonText)
            dialogArgumentBundle.putString(DIALOG_ARGUMENT_NEGATIVE_BUTTON_TEXT, negativeButtonText)
            dialogArgumentBundle.putString(DIALOG_ARGUMENT_NEUTRAL_BUTTON_TEXT, neutralButtonText)

            // Values go through arguments, not constructor parameters, so they survive recreation
            // of the fragment. The keys must match those read in onCreateDialog.
            fragment.arguments = dialogArgumentBundle
            return fragment
        }
    }
}
