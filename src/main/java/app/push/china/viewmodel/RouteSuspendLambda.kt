package app.push.china.viewmodel

import i.a.z

/**
 * Suspend body that calls bindTokenAndUser on the given view model; the scope is not read.
 */
class RouteSuspendLambda(val route: ChinaPushViewModel) : suspend (z) -> Unit {
    override suspend fun invoke(scope: z) {
        route.bindTokenAndUser()
    }
}
