/*
 * Suspend callback that ignores its scope and calls ChinaPushViewModel.bindTokenAndUser with the
 * held view model.
 */
package app.push.china.viewmodel

import kotlinx.coroutines.CoroutineScope

class RouteSuspendLambda(val route: ChinaPushViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ChinaPushViewModel.bindTokenAndUser(route)
    }
}
