/*
 * Navigation states the view model publishes; routeState starts at NoNavigation.
 */
package app.home.fresh.user

sealed interface RouteEvent {
    object NoNavigation : RouteEvent

    class RoutePathNavigation(val path: String) : RouteEvent

    class RouteTargetNavigation(val path: String) : RouteEvent
}
