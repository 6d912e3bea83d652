package com.beltavia.home.model

import android.app.Activity
import android.view.View
import androidx.startup.AppInitializer
import app.albumimages.IdRes
import app.router.Router
import com.beltavia.home.HomeInitializer
import com.beltavia.select.SelectBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.SelectRoutes

/** iht://model/reset: the popup asks only when the server says the model is trained. */
@RunWith(RobolectricTestRunner::class)
class ResetModelTest {
    @After
    fun tearDown() = SelectBackend.reset()

    @Test
    fun aTrainedModelIsResetOnConfirm() {
        val account = SelectBackend.login()
        val training = SelectRoutes.Task(BackendStandIn.state.nextId(), account.id, "trainGenImg", listOf(101), listOf(), 0, 0)
        // A finished training task, linked from the model below by its id, is what lets the server
        // answer that the model is trained.
        training.status = "finished"
        SelectRoutes.tasks[training.id] = training
        SelectRoutes.models[account.id] = SelectRoutes.Model("female", listOf(), training.id)
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.getInstance(app).initializeComponent(HomeInitializer::class.java)
        val intent = Router.buildIntent(app, "iht://model/reset", 0) { i, u -> Router.applyQueryParams(i, u, "test", null, true, false) }!!
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        // Pumps the main looper for up to 60 s until the server's answer has shown the confirm
        // button.
        SelectBackend.idleUntil { page.findViewById<View>(IdRes.confirmBtn)?.isShown == true }
        page.findViewById<View>(IdRes.confirmBtn).performClick()
        SelectBackend.idleUntil { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
