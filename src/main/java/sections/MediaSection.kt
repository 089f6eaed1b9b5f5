package sections

/** A section of the media product; its type's order is the order SectionsMapper.mediaScreenEvent maps by. */
data class MediaSection(val id: Long, val name: String?, val type: Type) {
    /**
     * Reordering or inserting entries changes what SectionsMapper.mediaScreenEvent maps each type
     * to.
     */
    enum class Type {
        HOME,
        LIVE_FEED,
        NEWS,
        COMBINED_FEED,
        EVENTS,
        ATHLETICS,
        STAFF,
        DINING,
        NOTIFICATIONS,
        DOCUMENTS,
        SETTINGS,
        PAGES,
        FORMS,
        FORMS_V2,
        FORMS_V2_DETAIL,
        SOCIAL_MEDIA,
        OTHER,
    }
}
