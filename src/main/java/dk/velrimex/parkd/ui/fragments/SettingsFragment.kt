/*
 * Loads the preference screen from R.xml.prefs and limits how the delete-positions setting can be
 * edited. Once the activity exists, the fragment turns off the navigation drawer through the
 * activity's delegate interface.
 */
package dk.velrimex.parkd.ui.fragments

import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import dk.velrimex.parkd.R
import dk.velrimex.parkd.ui.MainActivityDelegate
import dk.velrimex.parkd.utilities.PREFS_DELETE_POSITIONS

/**
 * A [PreferenceFragmentCompat] managing the [R.xml.prefs].
 */
class SettingsFragment : PreferenceFragmentCompat() {
    private lateinit var mainActivityDelegate: MainActivityDelegate

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.prefs, rootKey)

        val deletePreference = findPreference<EditTextPreference>(PREFS_DELETE_POSITIONS)
        deletePreference?.let {
            // The edit field only offers numeric input. Returning false for an empty value rejects
            // the change, so the stored setting is not cleared.
            it.setOnBindEditTextListener { editText -> editText.inputType = InputType.TYPE_CLASS_NUMBER }
            it.setOnPreferenceChangeListener { _, newValue -> newValue != "" }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The hosting context must implement MainActivityDelegate; otherwise this cast throws
        // ClassCastException.
        mainActivityDelegate = context as MainActivityDelegate
        mainActivityDelegate.enableNavDrawer(false)
    }
}
