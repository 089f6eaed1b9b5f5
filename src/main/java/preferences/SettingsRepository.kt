package preferences

import java.text.DateFormat
import java.text.SimpleDateFormat

/** The app's display settings, read from the current locale each time they are asked for. */
object SettingsRepository {

    class Settings(val is24HourFormat: Boolean)

    /** A locale whose short time pattern uses the 0-23 hour field ('H') shows a 24-hour clock. */
    fun getSettings(): Settings {
        /**
         * A format that is not a SimpleDateFormat gives an empty pattern, read as 12-hour; "HH:mm"
         * is 24-hour, "h:mm a" is not.
         */
        val pattern = (DateFormat.getTimeInstance(DateFormat.SHORT) as? SimpleDateFormat)?.toPattern().orEmpty()
        return Settings(is24HourFormat = pattern.contains('H'))
    }
}
