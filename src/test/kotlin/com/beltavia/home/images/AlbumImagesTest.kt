/*
 * Robolectric tests of the home page's me tab, which shows a profile header, an item for a
 * generating task and the album grid. openMeTab saves a user with a created model, starts the app
 * through StartCommand and keeps the HomeActivity and HomeFragment in fields. It then taps the me
 * tab. Every test calls it before using home or homeFragment. The tests cover paging, style
 * filtering, and opening the waiting, pick and detail pages. Pick and detail results go back to
 * home through receiveResult, so the album is checked after each return.
 */
package com.beltavia.home.images

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.albumimages.IdRes
import app.album.AlbumTestSupport
import com.beltavia.business.common.datastore.proto.Account
import com.beltavia.home.HomeActivity
import com.beltavia.home.home.HomeFragment
import com.beltavia.home.home.HomeSubType
import com.beltavia.pixpi.StartCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.AlbumRoutes
import stubs.backend.BackendStandIn
import stubs.backend.SelectRoutes
import android.content.Intent
import app.style.select.IdRes as StyleIds
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.generated.images.pick.GeneratedImagesPickFragment
import com.beltavia.select.styles.adapter.recommend.RecommendGroupViewHolder
import org.robolectric.Robolectric
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlbumImagesTest {
    private val ink = AlbumRoutes.Style(21, "Ink")
    private val oil = AlbumRoutes.Style(22, "Oil")

    /**
     * The account must come from AlbumTestSupport.start; its id is written into the saved user, so
     * the app acts for that backend account.
     */
    private fun openMeTab(account: stubs.backend.Account): AlbumImagesFragment {
        account.payModelStatus = "paidWithModel" // the server knows the model the saved user made
        testing.saveUser(
            Account.UserInfo.newBuilder().setUserId(account.id).setIsModelCreated(true).setHasGenerateRight(true).setTaskStatus(Account.UserInfo.TaskStatus.CanCreate).build())
        // The test expects the saved user, with a model and the right to generate, to start on the
        // home page, hence the cast.
        home = StartCommand().startApp() as HomeActivity
        homeFragment = home.supportFragmentManager.fragments.single() as HomeFragment
        // The me tab is clicked only once its indicator is shown.
        assertTrue(AlbumTestSupport.idleUntil { homeFragment.binding.meTabIndicator.isShown })
        homeFragment.binding.meTabIndicator.performClick()
        // The album fragment is found by its sub-type tag in the home fragment's child manager.
        return homeFragment.childFragmentManager.findFragmentByTag(HomeSubType.ALBUM_IMAGES.fragmentTag) as AlbumImagesFragment
    }

    /**
     * Set by openMeTab and read by the later clicks and by startedForResult.
     */
    private lateinit var home: HomeActivity
    private lateinit var homeFragment: HomeFragment

    /** The me tab of the home page shows the user's profile header and the stand-in's album a page (21) at a time; scrolling down loads the rest. */
    @Test
    fun meTabListsTheAlbumPageByPage() {
        val account = AlbumTestSupport.start("album-user-${System.nanoTime()}").apply { nickname = "Mia" }
        // 25 distinct colours: it = 0 gives rgb(0, 0, 255) and it = 24 gives rgb(240, 0, 15), so
        // every channel stays inside 0..255.
        val images = AlbumTestSupport.albumImages(ink, *IntArray(25) { Color.rgb(10 * it, 0, 255 - 10 * it) })
        val album = openMeTab(account)
        // The first page holds 21 of the 25.
        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.itemCount == 21 })
        assertTrue(album.binding.tasksContainer.isShown)
        // the profile header above the album shows the session's profile each time the tab comes back
        val session = app.account.UserAccountViewModel.instance
        testing.pumping { session.refreshUserProfile() }
        // Leaving for the default tab and coming back makes the header read the refreshed profile.
        homeFragment.binding.defaultTabIndicator.performClick()
        homeFragment.binding.meTabIndicator.performClick()
        assertTrue(AlbumTestSupport.idleUntil { album.binding.countView.text.toString() == "Mia" })
        // The coin button shows the session's coin count as plain text.
        assertEquals(testing.pumping { session.getCoinCount() }.toString(), album.binding.coinEntryBtn.text.toString())
        // and the share reward from the coin config (the stand-in's 20) beside the filter bar
        val reward = AlbumTestSupport.app.getString(art.pixpi.emojiu.R.string.iht_album_images_share_reward_desc, 20)
        assertTrue(AlbumTestSupport.idleUntil { album.binding.albumImagesTopEntry.coinDescView.text.toString() == reward })
        // The first page is the first 21 images, in the order albumImages returned them.
        assertEquals(images.take(21).map { it.image.id }, album.imagesAdapter.currentList.map { it.image?.imageId })

        val list = album.binding.tasksContainer
        // Scrolling to the last item reaches the end of the list, which loads the other 4 images:
        // 21 + 4 = 25.
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.itemCount == 25 })
        assertEquals(images.map { it.image.id }, album.imagesAdapter.currentList.map { it.image?.imageId })
    }

    /** The filter bar opens the style list (GET /albums/filter-list); picking a style and confirming lists only that style's images. */
    @Test
    fun filterByStyle() {
        val account = AlbumTestSupport.start("album-filter-${System.nanoTime()}")
        val inkImages = AlbumTestSupport.albumImages(ink, Color.RED, Color.GREEN)
        // Two Ink and three Oil images: 5 before filtering.
        AlbumTestSupport.albumImages(oil, Color.BLUE, Color.YELLOW, Color.CYAN)
        val album = openMeTab(account)
        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.itemCount == 5 })

        // A tap on the top entry opens the filter panel.
        album.binding.albumImagesTopEntry.root.performClick()
        assertTrue(AlbumTestSupport.idleUntil { album.binding.root.findViewById<View>(IdRes.filtersContainer)?.isShown == true })
        val filters = album.binding.root.findViewById<RecyclerView>(IdRes.filtersContainer)
        // One filter row per style, so two rows.
        assertTrue(AlbumTestSupport.idleUntil { filters.childCount == 2 })
        val inkRow = (0 until filters.childCount).map { filters.getChildAt(it) }
            .single { it.findViewById<TextView>(IdRes.styleNameView).text == "Ink" }
        inkRow.performClick()
        // Picking a row only selects it; confirm applies the filter.
        album.binding.root.findViewById<View>(IdRes.confirmBtn).performClick()

        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.itemCount == 2 })
        assertEquals(inkImages.map { it.image.id }, album.imagesAdapter.currentList.map { it.image?.imageId })
        // The filter title's format takes the number of styles picked, here 1.
        assertEquals(AlbumTestSupport.app.getString(art.pixpi.emojiu.R.string.iht_album_images_filter_filtered_format, 1), album.binding.albumImagesTopEntry.filterTitle.text.toString())
    }

    /** A task still generating shows its remaining minutes above the album (GET /homepage/ongoing-task-list); a tap opens the waiting page. */
    @Test
    fun generatingTaskOpensTheWaitingPage() {
        val account = AlbumTestSupport.start("album-task-${System.nanoTime()}")
        AlbumTestSupport.albumImages(ink, Color.RED)
        val task = AlbumRoutes.startTask(account, 7)
        val album = openMeTab(account)
        val item = album.binding.generatingItemView
        assertTrue(AlbumTestSupport.idleUntil { item.isShown })
        // The remaining text is the format string filled with the task's remainMins.
        assertEquals(AlbumTestSupport.app.getString(art.pixpi.emojiu.R.string.iht_task_item_remaining_format, task.remainMins), item.binding.remainingView.text.toString())

        item.binding.root.performClick()
        // The waiting page's intent names its fragment in fragment_name and its task in
        // fragment_arguments.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(com.beltavia.wait.WaitGenerateFragment::class.java.name, started.getStringExtra("fragment_name"))
        assertEquals(task.id, started.getBundleExtra("fragment_arguments")?.getInt("task_id"))
    }

    /** The next page the home page opened for a result that shows [fragment]. */
    private fun startedForResult(fragment: Class<*>): Intent = testing.waitFor {
        // Each poll takes the next recorded for-result start off Robolectric's queue; one started
        // for another fragment gives null, so that poll does not match.
        shadowOf(home).nextStartedActivityForResult?.intent?.takeIf { it.getStringExtra("fragment_name") == fragment.name }
    }

    /** A task started on the create tab's style page: once its time is up the me tab opens the pick page with its image, and the one kept fills the album. */
    @Test
    fun aStartedTaskIsPickedIntoTheAlbum() {
        val account = AlbumTestSupport.start("album-new-task-${System.nanoTime()}")
        // A short generation time, so the task reaches zero remaining minutes within the test.
        SelectRoutes.taskDurationMs = 1500
        val photo = BackendStandIn.state.storeImage(account.id, AlbumTestSupport.png(Color.GRAY)).id
        // The account gets a model made from one stored photo before the style page starts a task.
        SelectRoutes.models[account.id] = SelectRoutes.Model("female", listOf(photo), 0)
        val album = openMeTab(account)

        homeFragment.binding.defaultTabIndicator.performClick()
        val styles = homeFragment.childFragmentManager.findFragmentByTag(HomeSubType.STYLE_SELECT.fragmentTag)!!.requireView()
        val list = styles.findViewById<RecyclerView>(StyleIds.styleTypeListView)
        // Waits for more than 4 style rows and a bound holder at position 2, whose info view is
        // tapped next.
        assertTrue(AlbumTestSupport.idleUntil { (list.adapter?.itemCount ?: 0) > 4 && list.findViewHolderForAdapterPosition(2) != null })
        (list.findViewHolderForAdapterPosition(2) as RecommendGroupViewHolder).binding.infoView.performClick()
        styles.findViewById<View>(StyleIds.continueBtn).performClick()
        // The waiting page request only shows that a task was started; its intent is not used.
        startedForResult(com.beltavia.wait.WaitGenerateFragment::class.java)
        // single() asserts the account owns exactly one task.
        val task = SelectRoutes.tasks.values.single { it.ownerId == account.id }

        // once the task's time is up, the me tab opens the pick page with its image
        assertTrue(AlbumTestSupport.idleUntil { task.remainMins == 0 })
        homeFragment.binding.meTabIndicator.performClick()
        // the me tab takes the finished task and opens the pick page at the next layout pass (here asked for: nothing else on the page changes)
        assertTrue(AlbumTestSupport.idleUntil { album.viewModel.pickedTaskId == task.id })
        home.window.decorView.requestLayout()
        val started = startedForResult(GeneratedImagesPickFragment::class.java)
        // Built from the home page's own intent, the pick page gets the task id the me tab passed.
        val pickPage = Robolectric.buildActivity(TranslucentReusingActivity::class.java, started).setup().get()
        val pick = pickPage.supportFragmentManager.fragments.filterIsInstance<GeneratedImagesPickFragment>().single()
        val grid = { pick.binding.groupsContainer.findViewById<RecyclerView?>(art.pixpi.emojiu.R.id.imageListView) }
        // One cell for the task's one image.
        assertTrue(AlbumTestSupport.idleUntil { grid()?.childCount == 1 && task.images.size == 1 })
        val cell = grid()!!.getChildAt(0)
        cell.performClick()
        assertTrue(AlbumTestSupport.idleUntil { cell.findViewById<View>(art.pixpi.emojiu.R.id.selectTagView).isSelected })
        pick.binding.continueBtn.performClick()
        assertTrue(AlbumTestSupport.idleUntil { pickPage.isFinishing })
        // receiveResult delivers the pick page's result code and intent to home, as the answer to
        // the intent that started it.
        shadowOf(home).receiveResult(started, shadowOf(pickPage).resultCode, shadowOf(pickPage).resultIntent)

        // The album then lists only the image that was kept.
        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.currentList.map { it.image?.imageId } == listOf(task.images[0].image.id) })
    }

    /** The profile header's avatar, nickname, profile icon and coin entry each open their page; the coin history hides its add-coin button. */
    @Test
    fun headerClicksOpenTheirPages() {
        val account = AlbumTestSupport.start("album-header-${System.nanoTime()}")
        AlbumTestSupport.albumImages(ink, Color.RED)
        val album = openMeTab(account)
        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.itemCount == 1 })
        // Each header view paired with the route its click should open.
        val clicks = listOf(
            album.binding.avatarView to "iht://modify/avtar",
            album.binding.countView to "iht://modify/nickname",
            album.binding.closeView to "iht://profile",
            album.binding.coinEntryBtn to "iht://payment/coin/history",
        )
        for ((view, route) in clicks) {
            view.performClick()
            var started: android.content.Intent? = null
            // route is the failure message, naming which click opened nothing.
            assertTrue(route, AlbumTestSupport.idleUntil { shadowOf(home).nextStartedActivity?.also { started = it } != null })
            // The expected fragment name comes from the app's router for the same route, so no
            // class name is written in the test.
            val expected = app.router.Router.buildIntent(AlbumTestSupport.app, route, 0, null)!!
            assertEquals(route, expected.getStringExtra("fragment_name"), started!!.getStringExtra("fragment_name"))
            if (route.endsWith("coin/history")) {
                // Only the coin-history page gets the flag that hides its add-coin button.
                assertTrue(started!!.getBundleExtra("fragment_arguments")!!.getBoolean("should_hide_add_coin_btn"))
            }
        }
    }

    /** A tap on an image opens its detail page with the album's count; what the detail page deleted is gone from the album on return. */
    @Test
    fun tapOpensTheDetailAndItsDeletionShowsOnReturn() {
        val account = AlbumTestSupport.start("album-detail-${System.nanoTime()}")
        val images = AlbumTestSupport.albumImages(ink, Color.RED, Color.BLUE)
        val album = openMeTab(account)
        // The tap hands over the album's totalImageCount, so the wait also needs it to be 2, not
        // only a bound first cell.
        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.itemCount == 2 && album.binding.tasksContainer.findViewHolderForAdapterPosition(0) != null && album.viewModel.totalImageCount == 2 })
        album.binding.tasksContainer.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        assertTrue(AlbumTestSupport.idleUntil { shadowOf(home).nextStartedActivityForResult?.also { request = it } != null })
        val intent = request!!.intent
        assertEquals(com.beltavia.generated.images.detail.ImageDetailFragment::class.java.name, intent.getStringExtra("fragment_name"))
        assertEquals(images[0].image.id, intent.getBundleExtra("fragment_arguments")!!.getString("clicked_image_id"))

        // Built from the home page's request, the detail page gets the same arguments a real tap
        // passes.
        val detailActivity = org.robolectric.Robolectric.buildActivity(com.beltavia.activity.ReusingActivity::class.java, intent).setup().get()
        val detail = detailActivity.supportFragmentManager.fragments.filterIsInstance<com.beltavia.generated.images.detail.ImageDetailFragment>().single()
        assertTrue(AlbumTestSupport.idleUntil { detail.binding.indicatorView.text == "1/2" })
        detail.binding.deleteBtn.performClick()
        var dialog: app.ui.dialog.impl.ConfirmDialog? = null
        assertTrue(AlbumTestSupport.idleUntil { dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as? app.ui.dialog.impl.ConfirmDialog; dialog != null })
        dialog!!.binding.positiveBtn.performClick()
        assertTrue(AlbumTestSupport.idleUntil { detail.binding.indicatorView.text == "1/1" })
        detail.binding.backIconView.performClick()
        assertTrue(AlbumTestSupport.idleUntil { detailActivity.isFinishing })
        // The detail page's result goes back to home the same way as the pick page's.
        shadowOf(home).receiveResult(intent, shadowOf(detailActivity).resultCode, shadowOf(detailActivity).resultIntent)

        // Only images[1] is left in the album after the return.
        assertTrue(AlbumTestSupport.idleUntil { album.imagesAdapter.currentList.map { it.image?.imageId } == listOf(images[1].image.id) })
    }

    /** While stat-info fails at the server the album knows no count: a tap passes its 0, and the detail page closes itself without a crash. */
    @Test
    fun tapWithoutStatInfoClosesTheDetail() {
        val account = AlbumTestSupport.start("album-nostat-${System.nanoTime()}")
        AlbumTestSupport.albumImages(ink, Color.RED)
        // statInfoDown is set on AlbumRoutes itself; the finally block turns it off again even
        // when an assert fails, so later tests see stat-info working.
        AlbumRoutes.statInfoDown = true
        try {
            val album = openMeTab(account)
            assertTrue(AlbumTestSupport.idleUntil { album.binding.tasksContainer.findViewHolderForAdapterPosition(0) != null })
            album.binding.tasksContainer.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
            assertTrue(AlbumTestSupport.idleUntil { shadowOf(home).nextStartedActivityForResult?.also { request = it } != null })
            // With no count known, the tap passes 0 as total_images_count.
            assertEquals(0, request!!.intent.getBundleExtra("fragment_arguments")!!.getInt("total_images_count"))

            val detailActivity = org.robolectric.Robolectric.buildActivity(com.beltavia.activity.ReusingActivity::class.java, request!!.intent).setup().get()
            // setup() already leaves the activity finishing: the detail page closes itself on a
            // count of 0.
            assertTrue(detailActivity.isFinishing)
        } finally {
            AlbumRoutes.statInfoDown = false
        }
    }
}
