package rooms

/** A section of a room; its type's order is the order SectionsMapper.roomsScreenEvent maps by. */
data class RoomSection(val id: Long, val type: Type) {
    /**
     * Reordering or inserting entries changes what SectionsMapper.roomsScreenEvent maps each type
     * to.
     */
    enum class Type {
        MESSAGES,
        CLASSWORK,
        MATERIALS,
        STREAMS,
        CLASS_INFO,
        LOGIN,
        BEHAVIOR,
        FORMS,
        NOTIFICATION_CENTER,
    }
}
