/*
 * Finishes a login after authentication. Staff roles are turned away, guardians load a context per
 * student, and other users load one context after an organization check. The flow then fetches the
 * current user, publishes its ids and settings to the repository, registers the device, stores the
 * remember-me choice and routes to onboarding, language selection or a main destination. It
 * collects account updates, and only after that collection returns does it run completeLogin. Any
 * exception is shown through showError, and the user, device and organization failures log out
 * before throwing.
 */
package app.auth.ui

import resource.Event
import resource.skipLoading
import resource.ErrorResource as ResultError
import resource.SuccessResource as ResultSuccess
import resource.isError
import extensions.isTrue
import extensions.orFalse
import app.navigation.Destination
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class LoginFlow(private val viewModel: LoginViewModel, private val username: String) {

    suspend fun run() {
        try {
            val repository = viewModel.authRepository
            // The staff check comes first, so no context or user data is loaded for that role, and
            // the flow returns without showing an error.
            if (repository.authState.value.role == "staff") {
                // Staff accounts: notify and end the session
                viewModel.staffLoginEvents.emit(Event(Any(), false))
                val isLoading = viewModel.isLoading
                if (isLoading.value.isTrue()) {
                    isLoading.value = false
                }
                repository.logOut()
                repository.preferences.clear()
                return
            }
            if (repository.authState.value.isGuardian()) {
                val students = viewModel.studentsRepository.getStudents()
                if (students.isError()) {
                    throw IllegalStateException(viewModel.getString(2132018268).toString())
                }
                // Each student's context load is awaited in turn; onEach sits before skipLoading,
                // so onContextResponse also sees emissions that skipLoading may drop.
                for (student in students.data) {
                    viewModel.sessionManager.loadContext(student.id)
                        .onEach { viewModel.onContextResponse(it) }
                        .skipLoading()
                        .first()
                }
                // If getting the selected student fails, the flow continues without selecting it
                // or refreshing.
                when (val selected = viewModel.selectedStudentRepository.getSelectedStudent()) {
                    is ResultError -> Unit
                    is ResultSuccess -> {
                        viewModel.sessionManager.selectStudent(selected.data.id)
                        viewModel.sessionManager.refresh()
                        ResultSuccess(Unit)
                    }
                }
            } else {
                // A non-guardian from another organization is logged out before the exception is
                // thrown.
                if (repository.authState.value.organizationId != viewModel.organizationId) {
                    repository.logOut()
                    throw IllegalStateException(viewModel.getString(2132018269).toString())
                }
                viewModel.sessionManager.loadContext(null)
                    .onEach { viewModel.onContextResponse(it) }
                    .skipLoading()
                    .first()
                viewModel.sessionManager.refresh()
            }

            val userResult = viewModel.getCurrentUser.execute()
            if (userResult.isError()) {
                repository.logOut()
                throw IllegalStateException(viewModel.getString(2132018050).toString())
            }
            val user = userResult.data
            val urnUserId = user.urnUserId
            repository.urnUserId.postValue(urnUserId)
            // Example: "urn:vendor:global:sso:user:42" gives "42"; without that prefix, the value
            // stays unchanged.
            repository.userId.postValue(urnUserId.removePrefix("urn:vendor:global:sso:user:"))
            repository.timeZone.postValue(user.timeZone)
            repository.services.postValue(user.services)
            val state = repository.authState
            viewModel.analytics.identify(urnUserId, state.value.role, state.value.locale.language)
            viewModel.userTracker.setUser(urnUserId, user.email, user.fullName)

            val registration = viewModel.deviceRegistration.register()
            if (registration.isError()) {
                repository.logOut()
                throw IllegalStateException(viewModel.getString(2132018047).toString())
            }
            repository.markLoggedIn()

            // A null rememberMe counts as false; in that case both keys are reset, and the email
            // becomes an empty string.
            if (username.isNotBlank() && viewModel.rememberMe.value.orFalse()) {
                repository.preferences.putBoolean("remember_me", true)
                repository.preferences.putString("remembered_email", username)
            } else {
                repository.preferences.putBoolean("remember_me", false)
                repository.preferences.putString("remembered_email", "")
            }

            // Onboarding comes before language selection, and both come before navigation; only
            // the last branch starts the main flow.
            if (repository.authState.value.needsOnboarding) {
                viewModel.isLoading.value = false
                repository.onboardingEvent.postValue(Event(true, false))
            } else if (!viewModel.appPreferences.getBoolean("key_language_preference", false)) {
                repository.showLanguageSelection.postValue(true)
            } else {
                val sessionManager = viewModel.sessionManager
                var destination = sessionManager.pendingDestination
                // A pending LOGIN destination is dropped so the user isn't sent back to login;
                // guardians then go to NOTIFICATIONS_CENTER and others go to STREAMS.
                if (destination == Destination.LOGIN) {
                    destination = null
                }
                if (destination == null) {
                    destination = if (repository.authState.value.isGuardian()) {
                        Destination.NOTIFICATIONS_CENTER
                    } else {
                        Destination.STREAMS
                    }
                }
                sessionManager.navigate(destination)
                repository.startMainFlow(viewModel.startArgs)
            }

            // completeLogin waits until this update flow finishes collecting.
            repository.userUpdates(repository.accountId()).collect { viewModel.onAccountUpdate(it) }
            viewModel.completeLogin.execute()
        } catch (e: Exception) {
            viewModel.showError(e.message ?: "", true)
        }
    }
}
