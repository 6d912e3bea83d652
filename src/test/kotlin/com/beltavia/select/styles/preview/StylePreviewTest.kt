package com.beltavia.select.styles.preview

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import app.router.Router
import app.style.select.IdRes
import app.style.select.StringRes
import com.beltavia.select.SelectBackend
import com.beltavia.select.styles.StyleSelectInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** iht://style/preview: the styles recommended after a first generation, then Continue. */
@RunWith(RobolectricTestRunner::class)
class StylePreviewTest {
    /**
     * Runs after every test so that a login or data left in SelectBackend does not carry into the
     * next one.
     */
    @After
    fun tearDown() = SelectBackend.reset()

    @Test
    fun showsTheRecommendedStylesAndContinues() {
        SelectBackend.login()
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.getInstance(app).initializeComponent(StyleSelectInitializer::class.java)
        // As a caller hands it on: the pre-task id in the arguments bundle.
        val args = Bundle().apply { putLong("pre_task_id", 7L) }
        // The non-null assertion fails the test at once if the route resolves to no intent.
        val intent = Router.buildIntent(app, "iht://style/preview", 0) { i, u -> Router.applyQueryParams(i, u, "test", args, true, false) }!!
        // The activity class comes from the resolved intent's component rather than being named
        // here, so the test follows whatever the route maps to.
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        val styles = page.findViewById<RecyclerView>(IdRes.stylesView)
        // Waits until the list is on screen and holds 6 items; the same 6 is the format argument
        // of the expected title below.
        SelectBackend.idleUntil { styles.isShown && styles.adapter!!.itemCount == 6 }
        assertEquals(app.getString(StringRes.iht_select_preview_title, 6), page.findViewById<TextView>(IdRes.titleView).text.toString())
        page.findViewById<View>(IdRes.continueBtn).performClick()
        // Continue finishes the page; waiting for isFinishing before reading the result code keeps
        // the check from running ahead of the click's work.
        SelectBackend.idleUntil { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
