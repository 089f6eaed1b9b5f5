package app.auth.ui

class LoginErrorHandler(
    private val viewModel: LoginViewModel,
    private val forceClear: Boolean
) {
    suspend fun handleError(error: Throwable) {
        if (forceClear) {
            viewModel.authRepository.clearSession()
        } else {
            viewModel.authRepository.logOut()
        }
        viewModel.showError(error.message ?: "", true)
    }
}
