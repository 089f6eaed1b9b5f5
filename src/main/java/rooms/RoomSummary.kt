package rooms

/** Summary of one room (class). */
data class RoomSummary(val roomId: String)
