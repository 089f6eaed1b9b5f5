package repository

import app.navigation.Destination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import resource.LoadingResource
import resource.Resource
import resource.SuccessResource

/**
 * The session's working context: the classes of each student (or of the account itself, key null),
 * the selected student, and where the app goes next.
 */
class SessionManager(private val authRepository: AuthRepository) {

    /**
     * Keyed by student id, with null for the account's own classes; a later load for the same key
     * replaces the earlier list.
     */
    private val contexts = mutableMapOf<String?, List<String>>()
    private var selectedStudentId: String? = null

    /** The classes of the selected student, or of the account, as of the last [refresh]. */
    val classes = MutableStateFlow<List<String>>(emptyList())

    /** A destination asked for before sign-in, as from a deep link. */
    var pendingDestination: Destination? = null

    /**
     * With no collector a destination is lost; a slow collector gets one buffered, and tryEmit
     * fails beyond that.
     */
    val destinations = MutableSharedFlow<Destination>(extraBufferCapacity = 1)

    fun loadContext(studentId: String?): Flow<Resource<List<String>>> = flow {
        emit(LoadingResource())
        val result = authRepository.service.classes(authRepository.accessToken, studentId)
        // A failed load keeps the classes loaded earlier for this key.
        if (result is SuccessResource) contexts[studentId] = result.data
        emit(result)
    }

    fun selectStudent(id: String) {
        selectedStudentId = id
        // Stored under the key StudentsRepository.getSelectedStudent reads the last selection
        // from.
        authRepository.preferences.putString("last_selected_ward", id)
    }

    fun refresh() {
        // Falls back to the account's classes when none are loaded for the student, then to an
        // empty list.
        classes.value = contexts[selectedStudentId] ?: contexts[null].orEmpty()
    }

    fun navigate(destination: Destination) {
        // The pending destination is cleared even when tryEmit finds no room.
        pendingDestination = null
        destinations.tryEmit(destination)
    }
}
