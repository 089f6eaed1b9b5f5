package repository

import android.content.Context
import android.content.SharedPreferences

/** The app's default shared preferences, read and written by key. */
class PreferencesManager(private val preferences: SharedPreferences) {

    constructor(context: Context) :
        this(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun clear() = preferences.edit().clear().apply()
}
