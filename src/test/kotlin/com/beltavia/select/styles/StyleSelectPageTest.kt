package com.beltavia.select.styles

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import app.router.Router
import app.style.select.IdRes
import app.style.select.StringRes
import com.beltavia.select.SelectBackend
import com.beltavia.select.styles.adapter.recommend.RecommendGroupViewHolder
import app.style.select.ui.StyleGroupViewHolder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.albumimages.StringRes as HomeStrings
import android.os.Looper
import app.common.paging.ServiceLocator
import com.beltavia.payment.PaymentInitializer
import app.wait.generate.WaitingStringIds
import app.wait.generate.WaitingViewIds
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import app.upload.photos.ViewIds as PhotosViewIds
import com.beltavia.select.photos.gender.GenderSelectFragment
import app.common.paging.SessionManager
import app.ui.dialog.impl.ConfirmDialog
import com.beltavia.home.HomeInitializer
import com.beltavia.select.photos.UploadPhotosInitializer
import com.beltavia.wait.WaitGenerateFragment
import com.beltavia.wait.WaitGenerateInitializer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.SelectRoutes

/** The style select page as the home create tab opens it: styles from the stand-in, toggled up to the limit, previewed; start. */
@RunWith(RobolectricTestRunner::class)
class StyleSelectPageTest {
    @After
    fun tearDown() {
        // SelectRoutes keeps these across tests, and two tests lower them (a limit of 2, a
        // duration of 1500 ms). Their defaults of 4 and three minutes are restored after every
        // test.
        SelectRoutes.maxChooseCount = 4
        SelectRoutes.taskDurationMs = 3 * 60_000L
        SelectBackend.reset()
    }

    /** A logged-in user whose model was trained on female photos; [paid] is the account's model right. */
    private fun userWithModel(paid: String = "paidWithModel"): stubs.backend.Account {
        // The model right comes from payModelStatus: the default paidWithModel, or notPaid in the
        // payment test.
        val account = SelectBackend.login().apply { payModelStatus = paid }
        val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val photoId = BackendStandIn.state.storeImage(account.id, photo.toByteArray()).id
        val training = SelectRoutes.Task(BackendStandIn.state.nextId(), account.id, "trainGenImg", listOf(101), listOf(photoId), 0, 0)
        training.status = "finished"
        // Picked marks the training results as already picked;
        // aRefusedTaskShowsItsDialogAndCreatesNothing clears it to get the server's refusal.
        training.picked = true
        SelectRoutes.tasks[training.id] = training
        // The model's female gender is what puts the female recommendations at the head of the
        // style list.
        SelectRoutes.models[account.id] = SelectRoutes.Model("female", listOf(photoId), training.id)
        return account
    }

    /** Opens the style page as the home create tab embeds it, once the app knows the user (its login loads the session). */
    private fun openPage(route: String = "iht://selector/style?image_generate_task_type=genImg&keyfrom=home"): Activity {
        val app = RuntimeEnvironment.getApplication()
        val startup = AppInitializer.getInstance(app)
        // Registers the style, home, waiting and upload components before any route is resolved;
        // only the test that reaches payment adds the payment component.
        startup.initializeComponent(StyleSelectInitializer::class.java)
        startup.initializeComponent(HomeInitializer::class.java)
        startup.initializeComponent(WaitGenerateInitializer::class.java)
        startup.initializeComponent(UploadPhotosInitializer::class.java)
        testing.awaitLaunchStep()
        // Logs the session in on the main dispatcher while the looper is pumped; check fails the
        // test if onThirdPartyLogin answers false.
        check(SelectBackend.pumping { ServiceLocator.resolve(SessionManager::class.java).onThirdPartyLogin(false) })
        testing.settleUserStore()
        // buildIntent gives null for an unknown route, so the !! stops the test right there.
        val intent = Router.buildIntent(app, route, 0) { i, u ->
            Router.applyQueryParams(i, u, "test", null, true, false)
        }!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun card(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        // The holder for a position exists only after the list has laid it out, which happens as
        // the looper runs.
        list.scrollToPosition(position)
        SelectBackend.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** Picks the first "new" style and taps start. */
    private fun pickAndStart(page: Activity) {
        val list = page.findViewById<RecyclerView>(IdRes.styleTypeListView)
        // Waits until the adapter holds more than two items; the count then decides which card is
        // tapped below.
        SelectBackend.idleUntil { (list.adapter?.itemCount ?: 0) > 2 }
        // Without a known gender the list holds only the typed groups; the first style of the first is picked then.
        if (list.adapter!!.itemCount > 4) (card(list, 2) as RecommendGroupViewHolder).binding.infoView.performClick()
        else (card(list, 0) as StyleGroupViewHolder).binding.wallpaper.getChildAt(0).performClick()
        page.findViewById<View>(IdRes.continueBtn).performClick()
    }

    @Test
    fun togglesUpToTheLimitAndPreviewClosesOnBackFirst() {
        userWithModel()
        // With a limit of 2, the two new cards fill it, so the blind box tapped below is the
        // refused third pick.
        SelectRoutes.maxChooseCount = 2
        val app = RuntimeEnvironment.getApplication()
        val page = openPage()

        // The female recommendations lead the list: the "new" styles 102 and 105 each have their own card.
        val list = page.findViewById<RecyclerView>(IdRes.styleTypeListView)
        // More than four items shows that the recommendation groups have loaded, not only the
        // typed ones.
        SelectBackend.idleUntil { (list.adapter?.itemCount ?: 0) > 4 }
        val hint = page.findViewById<TextView>(IdRes.hintView)
        val newCards = listOf(card(list, 2), card(list, 3)).map { it as RecommendGroupViewHolder }
        newCards.forEach { it.binding.infoView.performClick() }
        // The hint reads picked count over limit, here 2 of 2, once both taps are handled.
        SelectBackend.idleUntil { hint.text.toString() == app.getString(StringRes.iht_select_styles_progress_format, 2, 2) }
        assertTrue((card(list, 2) as RecommendGroupViewHolder).binding.infoView.isSelected)

        // A third pick, the blind box, is refused with the limit's toast.
        card(list, 4).itemView.findViewById<View>(art.pixpi.emojiu.R.id.contentContainer).performClick()
        assertEquals(app.getString(StringRes.iht_select_style_cannot_select_more, 2), testing.latestToast())
        // The hint still reads 2 of 2, so the refused pick was not counted.
        assertEquals(app.getString(StringRes.iht_select_styles_progress_format, 2, 2), hint.text.toString())

        // The preview panel opens from the bar above the start button; back closes it before the page.
        val panel = page.findViewById<View>(IdRes.selectedStylesContainer)
        // continueBgView is the bar above the start button; the panel it opens lists the two
        // picks.
        page.findViewById<View>(IdRes.continueBgView).performClick()
        SelectBackend.idleUntil { panel.isShown && page.findViewById<RecyclerView>(IdRes.selectedStylesView).adapter!!.itemCount == 2 }
        // The first back closes the panel, and the page keeps running, as isFinishing being false
        // confirms.
        page.onBackPressed()
        SelectBackend.idleUntil { !panel.isShown }
        assertFalse(page.isFinishing)
    }

    @Test
    fun startWithATrainedModelCreatesTheTaskAndOpensTheWaitingPage() {
        // A 1500 ms task lets the server's time for it run out within the first polling minute.
        SelectRoutes.taskDurationMs = 1500
        val account = userWithModel()
        val page = openPage()
        val created = mutableListOf<Int>()
        // Collects the created_task_id of every new_task_created broadcast the page sends; 0
        // stands for a missing extra.
        LocalBroadcastManager.getInstance(page).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { created += intent.getIntExtra("created_task_id", 0) }
        }, IntentFilter("new_task_created"))
        pickAndStart(page)

        SelectBackend.idleUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val task = SelectRoutes.tasks.values.single { it.ownerId == account.id && it.taskType == "genImg" }
        // 102 is the first new style, which is the card pickAndStart taps.
        assertEquals(listOf(102), task.styleIds)
        assertEquals(listOf(task.id), created)
        val next = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(WaitGenerateFragment::class.java.name, next.getStringExtra("fragment_name"))
        @Suppress("UNCHECKED_CAST")
        val waiting = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        SelectBackend.idleUntil { (waiting as FragmentActivity).supportFragmentManager.fragments.singleOrNull()?.let { it is WaitGenerateFragment && it.view?.isShown == true } == true }

        // The waiting page counts down the server's minutes and closes once the task is done (polled each minute).
        val remain = waiting.findViewById<TextView>(WaitingViewIds.progressView)
        SelectBackend.idleUntil { remain.text.toString() == RuntimeEnvironment.getApplication().getString(WaitingStringIds.iht_waiting_remain_format, 1) }
        SelectBackend.idleUntil { task.remainMins == 0 } // the server's time for the task is up
        // Advancing the looper clock by 60 s runs the page's per-minute poll, which then finds the
        // task finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        SelectBackend.idleUntil { waiting.isFinishing }
        assertEquals("finished", task.status)
        assertEquals(Activity.RESULT_OK, shadowOf(waiting).resultCode)
    }

    @Test
    fun aRefusedTaskShowsItsDialogAndCreatesNothing() {
        val account = userWithModel()
        // Results of an earlier task not picked yet: the server refuses a new one (422 existNotPickTask).
        SelectRoutes.tasks.values.single { it.ownerId == account.id }.picked = false
        val page = openPage()
        pickAndStart(page)

        // The refusal shows up as a ConfirmDialog; waiting for isShowing covers the network round
        // trip.
        SelectBackend.idleUntil { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals(RuntimeEnvironment.getApplication().getString(WaitingStringIds.iht_create_task_failed_not_pick_title), dialog.binding.titleView.text.toString())
        // Nothing was stored or opened: no genImg task exists, and no page was started for a
        // result.
        assertTrue(SelectRoutes.tasks.values.none { it.ownerId == account.id && it.taskType == "genImg" })
        assertEquals(null, shadowOf(page).peekNextStartedActivityForResult())
    }

    @Test
    fun startWithoutAModelOffersTheUploadPage() {
        // A user with a paid right but no model: no training task or model is stored, so the list
        // holds only typed groups.
        val account = SelectBackend.login().apply { payModelStatus = "paidWithoutModel" }
        val page = openPage()
        pickAndStart(page)

        SelectBackend.idleUntil { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.positiveBtn.performClick()
        SelectBackend.idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        // The started intent carries the target route path inside its fragment_arguments bundle.
        assertEquals("upload/photos", shadowOf(page).nextStartedActivity.getBundleExtra("fragment_arguments")!!.getString("router_page_path"))
        // Checks all of the account's tasks, not only genImg ones, since this user has no training
        // task either.
        assertTrue(SelectRoutes.tasks.values.none { it.ownerId == account.id })
    }

    @Test
    fun startPastTheDailyQuotaShowsItsToast() {
        // Setting used times equal to the daily limit puts the account at its quota before start
        // is tapped.
        val account = userWithModel().apply { todayUsedTimes = dayLimitCount }
        val page = openPage()
        pickAndStart(page)

        val app = RuntimeEnvironment.getApplication()
        // The toast text carries the account's own limit, formatted the way the page formats it.
        SelectBackend.idleUntil { testing.latestToast() == app.getString(HomeStrings.iht_home_day_limit_format, account.dayLimitCount) }
        assertTrue(SelectRoutes.tasks.values.none { it.ownerId == account.id && it.taskType == "genImg" })
    }

    @Test
    fun aNewModelAsksTheGenderFirstAndLoadsItsStyles() {
        SelectBackend.login()
        // A trainGenImg route for a user without a model asks for the gender first, in a page
        // started for a result.
        val page = openPage("iht://selector/style?image_generate_task_type=trainGenImg")
        SelectBackend.idleUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val ask = shadowOf(page).nextStartedActivityForResult
        assertEquals(GenderSelectFragment::class.java.name, ask.intent.getStringExtra("fragment_name"))
        @Suppress("UNCHECKED_CAST")
        val genderPage = Robolectric.buildActivity(Class.forName(ask.intent.component!!.className) as Class<Activity>, ask.intent).setup().get()
        genderPage.findViewById<View>(PhotosViewIds.femaleItemView).performClick()
        SelectBackend.idleUntil { genderPage.isFinishing }
        // Hands the gender page's result code and intent back to the style page, because
        // Robolectric doesn't pass results between separately built activities.
        shadowOf(page).receiveResult(ask.intent, shadowOf(genderPage).resultCode, shadowOf(genderPage).resultIntent)

        // The female recommendations now lead the styles.
        val list = page.findViewById<RecyclerView>(IdRes.styleTypeListView)
        SelectBackend.idleUntil { (list.adapter?.itemCount ?: 0) > 4 }
        // The page's view model now holds the gender picked on the other page.
        assertEquals("female", ((page as FragmentActivity).supportFragmentManager.fragments.single() as StyleSelectFragment).viewModel.gender)
    }

    @Test
    fun startWithoutAPaidRightGoesToPayment() {
        val account = userWithModel("notPaid")
        // Only this test reaches a payment page, so only it initializes the payment component.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(PaymentInitializer::class.java)
        val page = openPage()
        pickAndStart(page)

        SelectBackend.idleUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        val path = shadowOf(page).nextStartedActivityForResult.intent.getBundleExtra("fragment_arguments")!!.getString("router_page_path")!!
        // The path is also the assertion message, so a failure shows where start went instead.
        assertTrue(path, path.startsWith("payment/model"))
        assertTrue(SelectRoutes.tasks.values.none { it.ownerId == account.id && it.taskType == "genImg" })
    }
}
