package localization

import androidx.core.os.LocaleListCompat

/** Parses language tags into a locale list. */
object LocaleTags {
    fun forLanguageTags(tags: String): LocaleListCompat = LocaleListCompat.forLanguageTags(tags)
}
