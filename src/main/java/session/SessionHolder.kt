package session

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the signed-in user; null until someone signs in. */
class SessionHolder {
    /**
     * Null while signed out; a new collector gets the current value first.
     */
    val currentUser = MutableStateFlow<UserSession?>(null)
}
