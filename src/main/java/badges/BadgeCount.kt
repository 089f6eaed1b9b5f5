package badges

/** The number shown on a badge. */
data class BadgeCount(val count: Int)
