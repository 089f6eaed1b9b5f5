package app.main

/** Which view the main screen shows. */
sealed interface StartupViewState

/**
 * A when over StartupViewState must be exhaustive, so any new view state needs a branch wherever
 * one is matched.
 */
object DefaultView : StartupViewState

object RoomsView : StartupViewState

/** View state of [StartupViewModel]. */
data class StartupUiState(
    val isLoading: Boolean,
    val isRefreshingData: Boolean,
    val isActionLoading: Boolean,
    val viewState: StartupViewState,
    val isOnline: Boolean,
    val connectionState: List<Any>,
)

/** Whether the student registration is completed, as last loaded. */
data class RegistrationState(val result: result.Outcome<Boolean?>)
