package session

import config.SessionConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Gives the configuration of the sessions it is given, to a caller holding the session's token. */
class SessionRepository(private val tokens: Map<String, String>, private val configs: Map<String, SessionConfig>) {
    /**
     * The configuration of session id when token is its token, or fallback when the session has
     * none of its own; null when the token does not match.
     */
    suspend fun loadSession(id: String?, fallback: SessionConfig?, token: String?): SessionConfig? =
        withContext(Dispatchers.Default) {
            // A null id or token, or a token that does not match the session's, gives null even
            // when a fallback is given.
            if (id == null || token == null || tokens[id] != token) null else configs[id] ?: fallback
        }
}
