/*
 * Wraps one SharedPreferences. Every write goes through apply(), which saves to disk
 * asynchronously, but later reads see the new value at once.
 */
package common

import android.content.SharedPreferences

/** Reads and writes the app's key-value preferences. */
class SharedPreferencesManager(private val preferences: SharedPreferences) {

    /**
     * A null value removes the key.
     */
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * The elvis also covers a null return from the platform call.
     */
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun clear() {
        preferences.edit().clear().apply()
    }
}
