package classes

import repository.AuthRepository
import backend.BranelorBackend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import model.Section
import result.Outcome
import result.Success
import screens.ClassesScreen

/** The signed-in user's classes, their unread counts and the classes product's navigation. */
class ClassesRepository(
    private val backend: BranelorBackend,
    private val authRepository: AuthRepository,
) {
    /**
     * The single source for classes and unreadCount. It is always replaced whole, never changed in
     * place. An id that does not parse as a Long becomes section id 0 in classes.
     */
    private val items = MutableStateFlow<List<ClassItem>>(emptyList())

    /** Each class as a row of its school. */
    val classes: Flow<List<Section>> = items.map { list ->
        list.map { Section(it.name, it.id.toLongOrNull() ?: 0L, it.schoolId) }
    }

    /**
     * The sum over every loaded class; 0 when none are loaded.
     */
    val unreadCount: Flow<Int> = items.map { list -> list.sumOf { it.unread } }

    var lastScreen: ClassesScreen? = null

    /**
     * With no replay, a screen emitted while nothing collects is lost. The one-slot buffer lets
     * tryEmit succeed while a collector is still busy with the previous screen.
     */
    private val _screens = MutableSharedFlow<ClassesScreen>(extraBufferCapacity = 1)
    /** Screens the classes product asked to show. */
    val screens: SharedFlow<ClassesScreen> = _screens

    /**
     * Starts as a placeholder class with an empty id and name.
     */
    val selectedClass: StateFlow<Success<ClassItem>> =
        MutableStateFlow(Success(ClassItem("", "", 0L, null, 0)))

    /**
     * Null until a tab is first selected.
     */
    private val _selectedTab = MutableStateFlow<ClassTab?>(null)
    val selectedTab: StateFlow<ClassTab?> = _selectedTab

    fun navigate(screen: ClassesScreen) {
        // tryEmit never suspends, and its result is ignored.
        _screens.tryEmit(screen)
    }

    fun selectTab(tab: ClassTab) {
        _selectedTab.value = tab
    }

    /** Loads the signed-in user's classes again; signed out, there are none. */
    fun refresh() {
        val userId = authRepository.currentUserId.value
        // Signed out clears the list rather than keeping the previous user's classes.
        items.value = if (userId == null) emptyList() else backend.classes(userId)
    }

    /** Reloads one class, adding it when it was not loaded yet. */
    fun syncItem(classId: String) {
        val userId = authRepository.currentUserId.value ?: return
        // When the backend returns no item, the list is left as it is.
        val item = backend.classItem(userId, classId) ?: return
        // Any copy with the same id is dropped first, so ids stay unique. The reloaded class moves
        // to the end.
        items.value = items.value.filter { it.id != classId } + item
    }

    /** The loaded classes of a ward. */
    fun getItems(wardId: String): List<ClassItem> = items.value.filter { it.wardId == wardId }

    /** Whether the signed-in user completed the student registration. */
    fun studentRegistration(): Outcome<Boolean?> {
        // Signed out answers Success(null), not a failure.
        val userId = authRepository.currentUserId.value ?: return Success(null)
        return Success(backend.isStudentRegistered(userId))
    }
}
