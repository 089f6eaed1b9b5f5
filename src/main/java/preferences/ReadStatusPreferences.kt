package preferences

import android.content.SharedPreferences

/** Whether the read-status tutorial has played, kept in the app's shared preferences. */
class ReadStatusPreferences(private val sharedPreferences: SharedPreferences) {
    /**
     * False until first set; apply() saves in the background, but later reads already see the new
     * value.
     */
    var readStatusTutorialPlayed: Boolean
        get() = sharedPreferences.getBoolean(KEY_READ_STATUS_TUTORIAL_PLAYED, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY_READ_STATUS_TUTORIAL_PLAYED, value).apply()

    private companion object {
        const val KEY_READ_STATUS_TUTORIAL_PLAYED = "read_status_tutorial_played"
    }
}
