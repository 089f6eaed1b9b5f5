package delegate

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** Applies the app-wide locales. */
object LocaleDelegate {
    fun setApplicationLocales(locales: LocaleListCompat) {
        AppCompatDelegate.setApplicationLocales(locales)
    }
}
