package session

/** The signed-in user as the chat sees it. */
data class UserSession(val userId: String)
