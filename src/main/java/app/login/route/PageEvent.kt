/*
 * Singleton events for showing or hiding a loading indicator.
 */
package app.login.route

sealed interface PageEvent {
    object HideLoading : PageEvent
    object ShowLoading : PageEvent
}
