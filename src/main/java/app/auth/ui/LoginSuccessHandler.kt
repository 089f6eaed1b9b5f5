package app.auth.ui

import resource.Resource as Response
import resource.SuccessResource as Success

class LoginSuccessHandler(private val viewModel: LoginViewModel) {

    suspend fun handle(result: Response<*>) {
        if (result is Success) {
            val name = viewModel.userName.value
            viewModel.message.value = viewModel.appContext.getString(R.string.welcome_to_app, (name ?: "").capitalize())
            viewModel.isLoading.value = false
        }
    }
}
