package app.login.route

sealed interface LoginRoute {
    object EmptyRoute : LoginRoute
    /**
     * Plain classes compare by identity, so every new TargetRoute or ExitRoute differs from the
     * last.
     */
    class TargetRoute(val targetPath: String) : LoginRoute
    class ExitRoute : LoginRoute
    object NoRoute : LoginRoute
}
