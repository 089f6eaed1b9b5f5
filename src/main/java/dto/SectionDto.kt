package dto

/** A notification group as the backend sends it; [subscribed] tells whether this device follows it. */
data class SectionDto(val id: Long, val name: String, val schoolId: Long, val subscribed: Boolean)
