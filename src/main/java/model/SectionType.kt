package model

/** Kind of a school's section: the rooms (classes) product or the school's notifications. */
enum class SectionType {
    ROOMS,
    NOTIFICATIONS,
}
