package app.push.china.viewmodel

/** Lambda for logout unbinding. */
object LogoutUnbindLambda {
    suspend operator fun invoke() {
        // Reads the shared instance, so it must be assigned before this runs.
        ChinaPushViewModel.unbindPushOnLogout(ChinaPushViewModel.instance)
    }

}
