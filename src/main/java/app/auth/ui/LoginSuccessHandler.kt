package app.auth.ui

import app.common.Response
import app.common.Success

class LoginSuccessHandler(private val viewModel: LoginViewModel) {

    suspend fun handle(result: Response<String>) {
        if (result is Success) {
            val name = viewModel.userName.value
            viewModel.message.value = viewModel.appContext.getString(R.string.welcome_to_app, (name ?: "").capitalize())
            viewModel.isLoading.value = false
        }
    }
}
