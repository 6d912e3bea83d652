/*
 * Starts the view model's background status polling for its own task id.
 */
package app.wait.generate

class InitialPollLambda(private val viewModel: WaitGenerateViewModel) {
    suspend operator fun invoke() {
        viewModel.pollTaskStatus(viewModel.taskId)
    }
}
