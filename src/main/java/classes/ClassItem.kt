package classes

/** A class of a school, as the backend lists it for the signed-in user. */
data class ClassItem(
    val id: String,
    val name: String,
    val schoolId: Long,
    val wardId: String?,
    val unread: Int,
)

/** The tabs of a class screen. */
enum class ClassTab {
    MESSAGES,
    CLASSWORK,
    STREAMS,
}
