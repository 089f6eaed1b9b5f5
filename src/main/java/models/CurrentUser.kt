package models

/** The signed-in user as the account service describes it. */
data class CurrentUser(
    val urnUserId: String,
    val email: String,
    val fullName: String,
    val timeZone: String,
    val services: List<String>,
)
