/*
 * Stand-ins for the analytics and crash-reporting services the app tells who is signed in; neither
 * service is part of this project. Each keeps the user it was last told about.
 */
package analytics

/** Analytics: the identified user and their traits. */
class Analytics {
    var userId: String? = null
        private set
    var traits: Map<String, String> = emptyMap()
        private set

    fun identify(userId: String, role: String, language: String) {
        this.userId = userId
        traits = mapOf("role" to role, "language" to language)
    }
}

/** Crash reporting: the user that reports are filed under. */
class UserTracker {
    var user: List<String>? = null
        private set

    fun setUser(id: String, email: String, name: String) {
        user = listOf(id, email, name)
    }
}
