/*
 * On login failure, clears the session if forceClear is set and logs out otherwise, then shows the
 * error's message or an empty string.
 */
package app.auth.ui

class LoginErrorHandler(
    private val viewModel: LoginViewModel,
    private val forceClear: Boolean
) {
    suspend fun handleError(error: Throwable) {
        val ex = error
        if (forceClear) {
            viewModel.authRepository.clearSession()
        } else {
            viewModel.authRepository.logOut()
        }
        viewModel.showError(ex.message ?: "", true)
    }
}
