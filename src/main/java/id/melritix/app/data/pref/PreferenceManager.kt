/*
 * Keeps the device token, school name and colour as strings in one private SharedPreferences file.
 * Each getter reads the file again, and each setter saves with apply, whose values later reads see
 * at once. Setting null removes the key, and clearAll empties the whole file.
 */
package id.melritix.app.data.pref

import android.content.Context
import id.melritix.app.MelriTixApp

/**
 * The device's activation, kept in the application's SharedPreferences.
 */
class PreferenceManager {

    /**
     * Reads MelriTixApp.instance, so no PreferenceManager may be built before the Application's
     * onCreate has run.
     */
    private val prefs = MelriTixApp.instance.getSharedPreferences("melritix_prefs", Context.MODE_PRIVATE)

    var deviceToken: String?
        get() = prefs.getString(KEY_DEVICE_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_DEVICE_TOKEN, value).apply()

    var schoolName: String?
        get() = prefs.getString(KEY_SCHOOL_NAME, null)
        set(value) = prefs.edit().putString(KEY_SCHOOL_NAME, value).apply()

    var primaryColor: String?
        get() = prefs.getString(KEY_PRIMARY_COLOR, null)
        set(value) = prefs.edit().putString(KEY_PRIMARY_COLOR, value).apply()

    fun clearAll() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val KEY_DEVICE_TOKEN = "device_token"
        private const val KEY_SCHOOL_NAME = "school_name"
        private const val KEY_PRIMARY_COLOR = "primary_color"
    }
}
