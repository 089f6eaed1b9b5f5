package config

/** How a session is set up: which organization it belongs to and how long it stays valid. */
data class SessionConfig(val organizationId: String, val timeoutMillis: Long)
