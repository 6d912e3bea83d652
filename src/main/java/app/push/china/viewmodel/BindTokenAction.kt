package app.push.china.viewmodel

/** Binds push token and user. */
class BindTokenAction(private val viewModel: ChinaPushViewModel) {
    suspend operator fun invoke() {
        // Acts on the given view model, not the shared instance.
        ChinaPushViewModel.bindTokenAndUser(viewModel)
    }

}
