package app.photos

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.startup.AppInitializer
import app.common.paging.ServiceLocator
import app.style.select.IdRes as StyleIds
import app.common.paging.SessionManager
import app.common.paging.DefaultSessionManager
import app.common.model.MediaImage
import app.image.upload.ImageUploader
import app.image.upload2.ClearStoreAction
import app.photos.upload.collectors.UploadPhotosJob
import app.upload.photos.ViewIds
import com.airbnb.lottie.LottieCompositionFactory
import com.beltavia.select.photos.main.UploadPhotosActivity
import com.beltavia.select.photos.UploadPhotosInitializer
import com.beltavia.select.photos.main.UploadPhotosFragment
import com.beltavia.select.photos.main.models.ImageDetectStatus
import com.beltavia.select.photos.main.repo.UploadPhotoRepo
import com.beltavia.select.styles.StyleSelectInitializer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photos.detect.action.DetectAction
import stubs.backend.BackendStandIn
import stubs.backend.PhotosRoutes
import stubs.backend.SelectRoutes
import java.io.File
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.albumimages.IdRes as HomeIds
import app.login.LoginIds
import app.payment.PaymentIds
import app.payment.PaymentStrings
import app.state.AppStateStore
import app.context.CacheDirUtils
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.beltavia.pixpi.StartCommand
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.After
import org.robolectric.shadows.ActivityReflector
import org.robolectric.util.reflector.Reflector.reflector
import stubs.wechat.WechatApp
import testing.pumpUntil
import testing.waitFor

/** The gallery's photos as MediaStore serves their bytes: photo N is the file photoN.jpg of the cache. */
class GalleryFilesProvider : ContentProvider() {
    override fun onCreate() = true
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, "photo${uri.lastPathSegment}.jpg"), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri) = "image/jpeg"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** The upload-photos page: its anchor section takes a photo with the camera, and the anchor is checked, uploaded and detected. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadPhotosPageTest {

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun takenAnchorPhotoIsUploadedAndGetsItsPreTask() {
        PhotosTestSupport.start("page-user")
        val app = RuntimeEnvironment.getApplication()
        GlobalScope.launch(Dispatchers.IO) { ClearStoreAction(app).clearStore() }
        // The build packs no assets yet: the beauty animation's own file is put in Lottie's cache.
        LottieCompositionFactory.fromJsonStringSync(File("src/main/assets/lottie/beauty/data.json").readText(), "asset_lottie/beauty/data.json")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        val intent = Intent(app, UploadPhotosActivity::class.java).putExtra("fragment_name", UploadPhotosFragment::class.java.name)
        val activity = Robolectric.buildActivity(UploadPhotosActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UploadPhotosFragment>().single()
        // No pre-task on the server yet: the detection state loads and the anchor section shows.
        pumping { while (fragment.viewModel.uiState.value !is DetectAction.AnchorSelected) kotlinx.coroutines.delay(50) }
        // A phone has been up for more than the buttons' one-second click throttle.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val takePhotos = activity.findViewById<View>(ViewIds.takePhotosBtn)
        assertTrue(takePhotos.isShown)

        takePhotos.performClick()
        pumping { while (shadowOf(activity).peekNextStartedActivityForResult() == null) kotlinx.coroutines.delay(50) }
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The camera writes its photo where the page asked, then answers.
        TestPhotos.oneFace().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95,
            File(app_cacheDir(), "anchor_photo.jpg").outputStream())
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)

        val account = BackendStandIn.state.accounts.values.first { it.thirdToken == "page-user" }
        val preTaskId = pumping {
            while (fragment.viewModel.remainingTime <= 0L) kotlinx.coroutines.delay(100)
            fragment.viewModel.remainingTime
        }
        val task = PhotosRoutes.tasks[account.id]!!
        assertEquals(task.id, preTaskId)
        assertEquals("success", task.images.single().status)
        assertNotNull(BackendStandIn.state.images[task.images.single().imageId]!!.bytes)
    }

    private fun app_cacheDir() = app.context.CacheDirUtils.cacheDir

    /** The user's anchor was uploaded and detected before, on another phone: this one's store holds nothing of it. */
    private fun anchorDetectedBefore(): Long = runBlocking {
        val repo = UploadPhotoRepo()
        val auth = ImageUploader.fetchUploadAuth(1).single()
        val bytes = java.io.ByteArrayOutputStream().also { TestPhotos.oneFace().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
        ImageUploader.uploadBytes(bytes.toByteArray(), auth)
        repo.createAnchorTask(auth.imageId).preTaskId.also {
            while (repo.fetchDetectResult().images!!.first().status != ImageDetectStatus.SUCCESS) Unit
        }
    }

    /** The anchor section shows the user's detected anchor; the modify option, then a new photo from the album: it is
     * checked, uploaded and detected in the first one's place. */
    @Test
    fun changedAnchorPhotoIsUploadedAndGetsANewPreTask() {
        PhotosTestSupport.start("modify-user")
        val app = RuntimeEnvironment.getApplication()
        val firstTaskId = anchorDetectedBefore()
        Robolectric.setupContentProvider(GalleryFilesProvider::class.java, MediaStore.AUTHORITY)
        LottieCompositionFactory.fromJsonStringSync(File("src/main/assets/lottie/beauty/data.json").readText(), "asset_lottie/beauty/data.json")
        val intent = Intent(app, UploadPhotosActivity::class.java).putExtra("fragment_name", UploadPhotosFragment::class.java.name)
        val activity = Robolectric.buildActivity(UploadPhotosActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UploadPhotosFragment>().single()
        assertTrue(testing.pumpUntil { (fragment.viewModel.uiState.value as? DetectAction.AnchorSelected)?.anchorId == firstTaskId &&
            activity.findViewById<View?>(ViewIds.anchorPhotoView)?.isShown == true })
        // The user hasn't paid: the model's payment page opens over it, and the user leaves it.
        shadowOf(activity).receiveResult(started(activity, "payment/model").intent, Activity.RESULT_CANCELED, null)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        activity.findViewById<View>(ViewIds.anchorPhotoView).performClick()
        val option = started(activity, "modify/anchor/option")
        val optionPage = launch(option.intent)
        optionPage.findViewById<View>(ViewIds.albumView).performClick()
        shadowOf(activity).receiveResult(option.intent, shadowOf(optionPage).resultCode, shadowOf(optionPage).resultIntent)
        val picker = started(activity, "photos/picker")
        val photo = File(app.cacheDir, "photo7.jpg").also { TestPhotos.oneFace().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it.outputStream()) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra("selected_images", arrayOf(MediaImage(7, photo.name, photo.path, 960, 720))))

        val account = BackendStandIn.state.accounts.values.first { it.thirdToken == "modify-user" }
        assertTrue(testing.pumpUntil { fragment.viewModel.remainingTime.let { it > 0 && it != firstTaskId } })
        val task = PhotosRoutes.tasks[account.id]!!
        assertEquals(task.id, fragment.viewModel.remainingTime)
        assertEquals("success", task.images.single().status)
    }

    /** [count] photos of the face sent to the pre-task's detection, and [refused] ones whose upload never arrived (the
     * server refuses them once it has looked); the server's answer to the [polls]th poll after. */
    private fun sentToDetection(taskId: Long, count: Int, refused: Int = 0, polls: Int = 1) = runBlocking {
        val repo = UploadPhotoRepo()
        val bytes = java.io.ByteArrayOutputStream().also { TestPhotos.oneFace().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
        val auths = ImageUploader.fetchUploadAuth(count + refused)
        auths.take(count).forEach { ImageUploader.uploadBytes(bytes.toByteArray(), it) }
        repo.detectImage(taskId, auths.map { it.imageId })
        repeat(polls - 1) { repo.fetchDetectResult() }
        repo.fetchDetectResult()
    }

    /** While this phone polls, the server answers with another pre-task (made on another phone) whose two photos are
     * still being detected: they are followed in its place until both have passed. */
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun aPreTaskReplacedOnTheServerIsFollowedToTheEnd() {
        PhotosTestSupport.start("replaced-user")
        GlobalScope.launch(Dispatchers.IO) { ClearStoreAction(RuntimeEnvironment.getApplication()).clearStore() }
        val taskId = anchorDetectedBefore()
        val result = sentToDetection(taskId, 2)
        val viewModel = app.photos.upload.collectors.UploadPhotosViewModel(taskId - 1, app.anchor.photo.AnchorItem(), null)
        pumping { viewModel.handleDetectResult(result, "loopDetectStatus") }
        assertTrue(pumpUntil { viewModel.groups.isEmpty() && viewModel.groupsStateView.value.items?.size == 2 &&
            viewModel.groupsStateView.value.items!!.all { it.detectionResult == app.image.upload2.DetectionResult.Skipped } })
    }

    /** The page reopened over photos detected before, one of them refused: the two passed are counted as usable; once a
     * third passes, only the passed photos (the anchor first) go on to the styles. */
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun aReopenedPageCountsAndHandsOnOnlyThePassedPhotos() {
        PhotosTestSupport.start("reopen-user")
        GlobalScope.launch(Dispatchers.IO) { ClearStoreAction(RuntimeEnvironment.getApplication()).clearStore() }
        val taskId = anchorDetectedBefore()
        fun detected(count: Int, refused: Int = 0) = sentToDetection(taskId, count, refused, polls = 3).images!!.toTypedArray()
        val counted = app.photos.upload.collectors.UploadPhotosViewModel(taskId, app.anchor.photo.AnchorItem(), detected(2, refused = 1))
        val count = waitFor { counted.contentStateView.value as? app.photos.upload.collectors.UploadState.ValidCount }
        assertEquals(2 to 1, count.validCount to count.remainCount)

        val images = detected(1)
        val passed = images.filter { it.status == ImageDetectStatus.SUCCESS }.map { it.imageId }
        val handedOn = app.photos.upload.collectors.UploadPhotosViewModel(taskId, app.anchor.photo.AnchorItem(), images)
        val remove = waitFor { handedOn.hintStateView.value as? app.photos.upload.collectors.UploadAction.Remove }
        assertEquals(passed, remove.imageIds.toList())
    }

    /** A photo refused by the face check is dropped from the list once the user goes to pick another in its place. */
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun aRefusedPhotoMakesWayForTheNextPick() {
        PhotosTestSupport.start("refused-user")
        val context = RuntimeEnvironment.getApplication()
        GlobalScope.launch(Dispatchers.IO) { ClearStoreAction(context).clearStore() }
        Robolectric.setupContentProvider(GalleryFilesProvider::class.java, MediaStore.AUTHORITY)
        val photo = File(context.cacheDir, "photo9.jpg").also { TestPhotos.landscape().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it.outputStream()) }
        val viewModel = app.photos.upload.collectors.UploadPhotosViewModel(anchorDetectedBefore(), app.anchor.photo.AnchorItem(), null)
        pumping { viewModel.UploadPhotosJob(Activity.RESULT_OK, arrayOf(MediaImage(9, photo.name, photo.path, 960, 720))) }
        assertTrue(viewModel.groupsStateView.value.items!!.single().detectionResult is app.image.upload2.DetectionResult.InvalidImage)

        viewModel.refreshHint()
        assertTrue(pumpUntil { viewModel.groupsStateView.value.items.isNullOrEmpty() })
    }

    /** With the anchor detected, three more photos of the face are picked, uploaded and detected; with the styles
     * chosen next, the training task starts with all four photos and its waiting page opens. */
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun detectedPhotosGoOnToTheTrainingTask() {
        PhotosTestSupport.start("train-user")
        val app = RuntimeEnvironment.getApplication()
        GlobalScope.launch(Dispatchers.IO) { ClearStoreAction(app).clearStore() }
        AppInitializer.getInstance(app).initializeComponent(UploadPhotosInitializer::class.java)
        AppInitializer.getInstance(app).initializeComponent(StyleSelectInitializer::class.java)
        // The model is paid for (a test's own call to the billing stand-in); the session loads the right to generate.
        val account = BackendStandIn.state.accounts.values.first { it.thirdToken == "train-user" }
        account.payModelStatus = "paidWithoutModel"
        AppInitializer.getInstance(app).initializeComponent(com.beltavia.wait.WaitGenerateInitializer::class.java)
        AppInitializer.getInstance(app).initializeComponent(com.beltavia.home.HomeInitializer::class.java)
        pumping { ServiceLocator.resolve(SessionManager::class.java).refreshInterest(1) { true } }
        Robolectric.setupContentProvider(GalleryFilesProvider::class.java, MediaStore.AUTHORITY)
        // The anchor was uploaded and detected before (the anchor section's job).
        val repo = UploadPhotoRepo()
        anchorDetectedBefore()
        val intent = Intent(app, UploadPhotosActivity::class.java).putExtra("fragment_name", UploadPhotosFragment::class.java.name)
            .putExtra("fragment_arguments", android.os.Bundle().apply { putString("selected_gender", "female") })
        val activity = Robolectric.buildActivity(UploadPhotosActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UploadPhotosFragment>().single()
        pumping { while (fragment.viewModel.uiState.value !is DetectAction.AnchorWithImages) kotlinx.coroutines.delay(50) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        activity.findViewById<View>(ViewIds.uploadBtn).performClick()
        val picker = pumping {
            while (shadowOf(activity).peekNextStartedActivityForResult() == null) kotlinx.coroutines.delay(50)
            shadowOf(activity).nextStartedActivityForResult
        }
        val photos = (1L..3L).map { id ->
            TestPhotos.oneFace().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, File(app.cacheDir, "photo$id.jpg").outputStream())
            MediaImage(id, "photo$id.jpg", File(app.cacheDir, "photo$id.jpg").path, 960, 720)
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selected_images", photos.toTypedArray()))

        val stylesIntent = pumping {
            while (shadowOf(activity).peekNextStartedActivityForResult() == null) kotlinx.coroutines.delay(100)
            shadowOf(activity).nextStartedActivityForResult.intent
        }
        val detected = runBlocking { repo.fetchDetectResult().images!! }
        assertEquals(4, detected.count { it.status == ImageDetectStatus.SUCCESS })
        val styles = stylesIntent.getBundleExtra("fragment_arguments")!!
        assertEquals("trainGenImg", styles.getString("image_generate_task_type"))
        assertEquals(detected.map { it.imageId }, styles.getStringArray("uploaded_image_ids")!!.toList())

        // The styles page: the gender it asks for, two recommended styles, start: the training task with the four photos.
        @Suppress("UNCHECKED_CAST")
        val stylePage = Robolectric.buildActivity(Class.forName(stylesIntent.component!!.className) as Class<Activity>, stylesIntent).setup().get()
        val gender = testing.waitFor { shadowOf(stylePage).nextStartedActivityForResult }
        shadowOf(stylePage).receiveResult(gender.intent, Activity.RESULT_OK, Intent().putExtra("selected_gender", "female"))
        val list = stylePage.findViewById<androidx.recyclerview.widget.RecyclerView>(StyleIds.styleTypeListView)
        testing.pumpUntil { (list.adapter?.itemCount ?: 0) > 4 }
        for (position in listOf(2, 3)) {
            list.scrollToPosition(position)
            val card = testing.waitFor { list.findViewHolderForAdapterPosition(position) }
            (card as com.beltavia.select.styles.adapter.recommend.RecommendGroupViewHolder).binding.infoView.performClick()
        }
        testing.pumpUntil { stylePage.findViewById<View>(StyleIds.continueBtn).isEnabled }
        stylePage.findViewById<View>(StyleIds.continueBtn).performClick()
        val waiting = testing.waitFor { shadowOf(stylePage).nextStartedActivityForResult }
        val task = SelectRoutes.tasks.values.single { it.ownerId == account.id }
        assertEquals("trainGenImg", task.taskType)
        assertEquals(detected.map { it.imageId }, task.sourceImageIds)
        assertEquals(task.id, waiting.intent.getBundleExtra("fragment_arguments")!!.getInt("task_id"))
        ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The next page [from] started for its result on [path] (or the camera for "camera"). */
    private fun started(from: Activity, path: String) = waitFor {
        generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull {
            it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE && path == "camera" ||
                it.intent.getBundleExtra("fragment_arguments")?.getString("router_page_path") == path
        }
    }

    @After
    fun tearDown() {
        WechatApp.payAnswer = BaseResp.ErrCode.ERR_COMM
    }

    /** The model page: its plan is picked and paid with WeChat, which answers as it is set to. */
    private fun pay(page: Activity) {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(pumpUntil { page.findViewById<View>(PaymentIds.firstItemView)?.isSelected == true })
        generateSequence { shadowOf(page).nextStartedActivityForResult }.count() // what was started before
        page.findViewById<View>(PaymentIds.continueBtn).performClick()
        val payRequest = waitFor { shadowOf(page).nextStartedActivityForResult }
        val payPage = launch(payRequest.intent)
        // the pay page prepays the order and sends the PayReq to WeChat, which answers
        assertTrue(pumpUntil { WechatApp.answer(app) })
        assertTrue(pumpUntil { payPage.isFinishing })
        shadowOf(page).callOnActivityResult(payRequest.requestCode, shadowOf(payPage).resultCode, null)
    }

    /** A new user who hasn't paid, from the launcher: the anchor photo, the model payment (refused, then paid), the other
     * photos, the gender, the styles and the training task. */
    @Test
    fun aNewUserPaysForTheModelAfterTheAnchorAndGoesOnToTheTrainingTask() {
        val app = RuntimeEnvironment.getApplication()
        WechatApp.install(app)
        WechatApp.user = "unpaid-user"
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        LottieCompositionFactory.fromJsonStringSync(File("src/main/assets/lottie/beauty/data.json").readText(), "asset_lottie/beauty/data.json")
        testing.pumping { AppStateStore.writePreference(booleanPreferencesKey("had_show_agreement_dialog"), true) }

        // the fresh-user page: Start, the login sheet, WeChat; Start again opens the upload page
        val home = StartCommand().startApp()
        home.findViewById<View>(HomeIds.startBtn).performClick()
        val sheet = launch(waitFor { shadowOf(home).nextStartedActivity })
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home) // under the sheet, as the system does
        sheet.findViewById<View>(LoginIds.agreementDescView).performClick()
        sheet.findViewById<View>(LoginIds.wechatSignInBtn).performClick()
        val request = waitFor { shadowOf(sheet).nextStartedActivity }
        val requestCode = shadowOf(sheet).nextStartedActivityForResult.requestCode
        val entry = launch(request)
        assertTrue(WechatApp.answer(app))
        assertTrue(pumpUntil { entry.isFinishing })
        shadowOf(sheet).callOnActivityResult(requestCode, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
        assertTrue(pumpUntil(20_000) { sheet.isFinishing })
        reflector(ActivityReflector::class.java, home).performResume(true, "resume")
        assertTrue(pumpUntil { home.findViewById<View>(HomeIds.startBtn)?.isShown == true })
        home.findViewById<View>(HomeIds.startBtn).performClick()
        val page = launch(waitFor { shadowOf(home).nextStartedActivity }) as FragmentActivity
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<UploadPhotosFragment>().single()

        // the anchor photo with the camera: checked, uploaded, detected; the model's payment page opens
        assertTrue(pumpUntil { page.findViewById<View>(ViewIds.takePhotosBtn)?.isShown == true })
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.findViewById<View>(ViewIds.takePhotosBtn).performClick()
        val capture = started(page, "camera")
        TestPhotos.oneFace().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, File(CacheDirUtils.cacheDir, "anchor_photo.jpg").outputStream())
        shadowOf(page).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val payment = started(page, "payment/model")
        val paymentPage = launch(payment.intent)
        // WeChat doesn't pay: the page says so and stays; the upload page is still on the anchor section
        pay(paymentPage)
        assertTrue(pumpUntil { testing.latestToast() == app.getString(PaymentStrings.iht_model_payment_failed) })
        assertTrue(!paymentPage.isFinishing && fragment.viewModel.uiState.value is DetectAction.AnchorSelected)
        // WeChat pays (this test's own answer): the page answers OK and the upload page goes on to the photos section
        WechatApp.payAnswer = BaseResp.ErrCode.ERR_OK
        pay(paymentPage)
        assertTrue(pumpUntil { paymentPage.isFinishing })
        shadowOf(page).receiveResult(payment.intent, shadowOf(paymentPage).resultCode, shadowOf(paymentPage).resultIntent)
        // the photo demo shows over it until skipped
        assertTrue(pumpUntil { page.findViewById<View>(ViewIds.skipView)?.isShown == true })
        page.findViewById<View>(ViewIds.skipView).performClick()
        assertTrue(pumpUntil { page.findViewById<View>(ViewIds.skipView).isShown.not() && page.findViewById<View>(ViewIds.uploadBtn)?.isShown == true })

        // three more photos of the face, picked, uploaded and detected; the gender; the styles; the training task
        Robolectric.setupContentProvider(GalleryFilesProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.findViewById<View>(ViewIds.uploadBtn).performClick()
        val photos = (1L..3L).map { id ->
            val file = File(app.cacheDir, "photo$id.jpg").also { TestPhotos.oneFace().compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it.outputStream()) }
            MediaImage(id, file.name, file.path, 960, 720)
        }
        shadowOf(page).receiveResult(started(page, "photos/picker").intent, Activity.RESULT_OK, Intent().putExtra("selected_images", photos.toTypedArray()))
        shadowOf(page).receiveResult(started(page, "selector/gender").intent, Activity.RESULT_OK, Intent().putExtra("selected_gender", "female"))
        val stylePage = launch(started(page, "selector/style").intent)
        shadowOf(stylePage).receiveResult(started(stylePage, "selector/gender").intent, Activity.RESULT_OK, Intent().putExtra("selected_gender", "female"))
        val list = stylePage.findViewById<androidx.recyclerview.widget.RecyclerView>(StyleIds.styleTypeListView)
        assertTrue(pumpUntil { (list.adapter?.itemCount ?: 0) > 4 })
        for (position in listOf(2, 3)) {
            list.scrollToPosition(position)
            val card = waitFor { list.findViewHolderForAdapterPosition(position) }
            (card as com.beltavia.select.styles.adapter.recommend.RecommendGroupViewHolder).binding.infoView.performClick()
        }
        assertTrue(pumpUntil { stylePage.findViewById<View>(StyleIds.continueBtn).isEnabled })
        stylePage.findViewById<View>(StyleIds.continueBtn).performClick()
        val account = BackendStandIn.state.accounts.values.single { it.thirdToken == "code-of-unpaid-user" }
        assertTrue(pumpUntil { SelectRoutes.tasks.values.any { it.ownerId == account.id } })
        val task = SelectRoutes.tasks.values.single { it.ownerId == account.id }
        assertEquals("trainGenImg", task.taskType)
        assertEquals(PhotosRoutes.tasks[account.id]!!.images.map { it.imageId }, task.sourceImageIds)
        assertEquals(4, task.sourceImageIds.size)
    }
}
