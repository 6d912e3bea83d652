package com.beltavia.select.styles

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import app.router.Router
import app.style.select.IdRes
import app.style.select.StringRes
import app.tutor.res.IdRes as ToastIds
import com.beltavia.select.SelectBackend
import com.beltavia.select.styles.adapter.recommend.RecommendGroupViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import stubs.backend.SelectRoutes

/** The style select page as the home create tab opens it: styles from the stand-in, toggled up to the limit, previewed. */
@RunWith(RobolectricTestRunner::class)
class StyleSelectPageTest {
    @After
    fun tearDown() {
        SelectRoutes.maxChooseCount = 4
        SelectBackend.reset()
    }

    @Test
    fun togglesUpToTheLimitAndPreviewClosesOnBackFirst() {
        val account = SelectBackend.login()
        val training = SelectRoutes.Task(BackendStandIn.state.nextId(), account.id, "trainGenImg", listOf(101), listOf(), 0, 0)
        training.status = "finished"
        SelectRoutes.tasks[training.id] = training
        SelectRoutes.models[account.id] = SelectRoutes.Model("female", listOf(), training.id)
        SelectRoutes.maxChooseCount = 2
        val app = RuntimeEnvironment.getApplication()
        AppInitializer.getInstance(app).initializeComponent(StyleSelectInitializer::class.java)
        val intent = Router.buildIntent(app, "iht://selector/style?image_generate_task_type=genImg&keyfrom=home", 0) { i, u ->
            Router.applyQueryParams(i, u, "test", null, true, false)
        }!!
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        // The female recommendations lead the list: the "new" styles 102 and 105 each have their own card.
        val list = page.findViewById<RecyclerView>(IdRes.styleTypeListView)
        fun card(position: Int): RecyclerView.ViewHolder {
            list.scrollToPosition(position)
            SelectBackend.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!
        }
        SelectBackend.idleUntil { (list.adapter?.itemCount ?: 0) > 4 }
        val hint = page.findViewById<TextView>(IdRes.hintView)
        val newCards = listOf(card(2), card(3)).map { it as RecommendGroupViewHolder }
        newCards.forEach { it.binding.infoView.performClick() }
        SelectBackend.idleUntil { hint.text.toString() == app.getString(StringRes.iht_select_styles_progress_format, 2, 2) }
        assertTrue((card(2) as RecommendGroupViewHolder).binding.infoView.isSelected)

        // A third pick, the blind box, is refused with the limit's toast.
        card(4).itemView.findViewById<View>(art.pixpi.emojiu.R.id.contentContainer).performClick()
        assertEquals(app.getString(StringRes.iht_select_style_cannot_select_more, 2), ShadowToast.getLatestToast()?.view?.findViewById<TextView>(ToastIds.toastText)?.text?.toString())
        assertEquals(app.getString(StringRes.iht_select_styles_progress_format, 2, 2), hint.text.toString())

        // The preview panel opens from the bar above the start button; back closes it before the page.
        val panel = page.findViewById<View>(IdRes.selectedStylesContainer)
        page.findViewById<View>(IdRes.continueBgView).performClick()
        SelectBackend.idleUntil { panel.isShown && page.findViewById<RecyclerView>(IdRes.selectedStylesView).adapter!!.itemCount == 2 }
        page.onBackPressed()
        SelectBackend.idleUntil { !panel.isShown }
        assertFalse(page.isFinishing)
    }
}
