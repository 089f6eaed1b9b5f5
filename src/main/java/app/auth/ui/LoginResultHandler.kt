/*
 * Turns a login Resource into UI state. Success clears the message. An error either logs out and
 * throws, or, for a 401 with no password, counts as a completed login.
 */
package app.auth.ui

import resource.ErrorResource
import resource.Resource
import resource.SuccessResource
import extensions.isTrue

class LoginResultHandler(
    private val viewModel: LoginViewModel,
    private val password: String?
) {
    suspend fun handle(result: Resource<*>) {
        if (result is SuccessResource) {
            viewModel.setMessage("")
        }
        if (result is ErrorResource) {
            val code = result.code
            // Example: code 401 with a null or empty password skips this block; a 401 with a
            // password, or any other code, logs out and throws.
            if (code != 401 || (password != null && password.isNotEmpty())) {
                if (code == 422) {
                    viewModel.authRepository.logOut()
                    throw IllegalStateException(viewModel.getString(R.string.network_error_try_again).toString())
                }
                viewModel.authRepository.logOut()
                var msg = result.body?.takeIf {
                    it.isNotBlank()
                }
                // If the body is missing or blank, the fallback message depends on whether a
                // password was given.
                if (msg == null) {
                    msg = if (password == null || password.isEmpty()) {
                        viewModel.getString(2132017597)
                    } else {
                        viewModel.getString(R.string.timeout)
                    }
                }
                throw IllegalStateException(msg.toString())
            }
            // 401 without a password counts as a completed login
            if (viewModel.isLoading.value.isTrue()) {
                viewModel.isLoading.value = false
            }
            viewModel.loginSucceeded.postValue(true)
        }
    }
}
