/*
 * Login navigation outcomes; only TargetRoute carries data, a router path.
 */
package app.login.route

sealed interface LoginRoute {
    class EmptyRoute : LoginRoute
    class TargetRoute(val targetPath: String) : LoginRoute
    class ExitRoute : LoginRoute
    object NoRoute : LoginRoute
}
