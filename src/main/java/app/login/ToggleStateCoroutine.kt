/*
 * Flips the view model's loading flag each time run is called.
 */
package app.login

class ToggleStateCoroutine(private val viewModel: LoginViewModel) {

    fun run() {
        viewModel.mutableLoading.value = !viewModel.loading.value
    }
}
