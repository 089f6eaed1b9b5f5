package uimodels

/** The icon shown for a feature, with the feature keys it stands for; DEFAULT stands for any other. */
enum class FeatureIcon(vararg features: String) {
    HOME("home"),
    FEED("live_feed", "news", "combined_feed", "social_media"),
    EVENTS("events", "athletics"),
    PEOPLE("staff"),
    DINING("dining"),
    NOTIFICATIONS("notifications"),
    DOCUMENTS("documents", "pages"),
    FORMS("forms", "forms_v2"),
    SETTINGS("settings"),
    /**
     * DEFAULT lists no keys, so no key ever matches it directly.
     */
    DEFAULT,
    ;

    /**
     * The vararg is turned into a List, so callers read it as a list.
     */
    val features: List<String> = features.toList()
}
