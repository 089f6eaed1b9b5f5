/*
 * On success, shows a welcome text built from the capitalized user name (empty if null) and stops
 * loading; other results do nothing.
 */
package app.auth.ui

import resource.Resource
import resource.SuccessResource

class LoginSuccessHandler(private val viewModel: LoginViewModel) {

    suspend fun handle(result: Resource<*>) {
        if (result is SuccessResource) {
            val name = viewModel.userName.value
            viewModel.message.value = viewModel.appContext.getString(R.string.welcome_to_app, (name ?: "").capitalize())
            viewModel.isLoading.value = false
        }
    }
}
