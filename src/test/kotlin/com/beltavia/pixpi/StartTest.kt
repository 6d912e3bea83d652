package com.beltavia.pixpi

import app.context.AppContextHolder
import app.router.Router
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun unknownRouteReturnsNull() {
        val app = RuntimeEnvironment.getApplication()
        // What IHTApplication.onCreate sets first; the in-house build toasts the unknown route.
        AppContextHolder.instance = app
        assertNull(Router.buildIntent(app, "iht://no/such/page", 0, null))
    }
}
