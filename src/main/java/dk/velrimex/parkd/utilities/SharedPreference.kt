/*
 * Thin wrapper over the app's default SharedPreferences, giving typed save, read, remove and clear
 * calls keyed by string.
 */
package dk.velrimex.parkd.utilities

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SharedPreference(val context: Context) {
    private val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Each write opens its own editor and uses apply, so it returns before the data reaches disk,
     * while reads through sharedPref see the new value at once.
     */
    fun save(KEY_NAME: String, text: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putString(KEY_NAME, text)
        editor.apply()
    }

    fun save(KEY_NAME: String, value: Int) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putInt(KEY_NAME, value)
        editor.apply()
    }

    fun save(KEY_NAME: String, status: Boolean) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putBoolean(KEY_NAME, status)
        editor.apply()
    }

    fun getValueString(KEY_NAME: String, defaultValue: String): String? {
        return sharedPref.getString(KEY_NAME, defaultValue)
    }

    /**
     * Returns defaultValue when the key is absent; reading a key saved with another type, such as
     * a Boolean, throws ClassCastException.
     */
    fun getValueInt(KEY_NAME: String, defaultValue: Int): Int {
        return sharedPref.getInt(KEY_NAME, defaultValue)
    }

    fun getValueBoolean(KEY_NAME: String, defaultValue: Boolean): Boolean {
        return sharedPref.getBoolean(KEY_NAME, defaultValue)
    }

    /** Be aware that this call deletes everything in Preference  */
    fun clearSharedPreference() {
        // Every key in the default preferences file is removed, not only those saved through this
        // class.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Removing a key that is absent does nothing.
     */
    fun removeValue(KEY_NAME: String) {
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.remove(KEY_NAME)
        editor.apply()
    }
}
