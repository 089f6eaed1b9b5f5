package language

/** A language as shown ([displayName]) and as BCP 47 tags for the app locale ([languageTags]). */
data class Language(val displayName: String, val languageTags: String)
