/*
 * Holds the upload-photo screen state and routes the user to the upload page. On construction it
 * registers one broadcast receiver for two events, and onCleared unregisters it. The handler fills
 * anchorResult, and attachActivity supplies the activity. Whichever of the two arrives last calls
 * launchAnchorUpload, so the order does not matter. Navigation happens only when both are present
 * and the result is AnchorValidResult. After that the activity reference is dropped, so each
 * attach triggers at most one navigation.
 */
package app.upload.photos

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.broadcast.LocalBroadcastHelper
import app.common.paging.FragmentHost
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.image.upload2.UploadRepository
import app.router.Router
import com.beltavia.business.common.model.ImageGenTaskType
import com.beltavia.fragment.BaseFragment
import com.beltavia.select.photos.UploadPhotosAndroidViewModelReceiver
import com.beltavia.select.photos.main.models.ImageDetectResult
import com.beltavia.select.photos.main.models.ImageDetectStatus
import com.beltavia.select.photos.main.repo.UploadPhotoRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.Serializable

class UploadPhotosViewModel(
    application: Application
) : AndroidViewModel(application), FragmentHost {

    val eventBus = LocalBroadcastHelper(application)

    @SuppressLint("StaticFieldLeak")
    var activity: FragmentActivity? = null
    var anchorResult: PhotoUploadResult? = null
    var detectResult: ImageDetectResult? = null
    /**
     * This is a Lazy object, not a delegate. Init and onCleared both read .value, so the same
     * receiver instance is registered and later unregistered.
     */
    val uploadReceiver = lazy {
        UploadPhotosAndroidViewModelReceiver(this)
    }

    val photoRepo by lazy { UploadPhotoRepo() }
    val userService by lazy {
        ServiceLocator.resolve(SessionManager::class.java)
    }

    companion object {
        @JvmField
        var instance: UploadPhotosViewModel? = null
    }

    // 至少有一张检测成功的图片且存在前置任务时，才生成可用的 anchor 结果
    fun buildAnchorResult(result: ImageDetectResult): PhotoUploadResult {
        // A null images list yields a count of 0, which leads to NoAnchorResult.
        val successImages = result.images?.filter { it.status == ImageDetectStatus.SUCCESS }
        val bundle = Bundle()
        bundle.putString("image_generate_task_type", ImageGenTaskType.IMAGE_GEN_FOR_TRAINING.type)
        val successCount = successImages?.size ?: 0
        // Example: preTaskId 12 with one SUCCESS image among three gives AnchorValidResult. If
        // preTaskId is 0, the result is NoAnchorResult carrying only the task type.
        return if (result.preTaskId > 0L && successCount >= 1) {
            bundle.putLong("pre_task_id", result.preTaskId)
            // The bundle stores all images, including ones that did not succeed, as an array.
            bundle.putSerializable("uploaded_image_items", result.images?.toTypedArray() as Serializable?)
            PhotoUploadResult.AnchorValidResult(bundle)
        } else {
            PhotoUploadResult.NoAnchorResult(bundle)
        }
    }

    override fun onCleared() {
        // Clears a process-wide scope, so other holders of UploadRepository lose it when this view
        // model is cleared.
        UploadRepository.scope = null
        eventBus.unregisterReceiver(uploadReceiver.value)
    }

    /**
     * The returned Job runs in viewModelScope and is cancelled when the view model is cleared.
     * NoAnchorResult and FailedResult cause no navigation.
     */
    fun launchAnchorUpload(): Job = viewModelScope.launch {
        anchorResult?.let { controller ->
            activity?.let { fragmentActivity ->
                when (controller) {
                    is PhotoUploadResult.AnchorValidResult -> {
                        val navUrl =
                            "iht://upload/photos"
                        Router.startActivity(fragmentActivity, navUrl, arguments = controller.args)
                        // Dropping the activity stops repeat calls from navigating again until
                        // attachActivity supplies a new one.
                        activity = null
                    }
                    else -> {

                    }
                }
            }

        }
    }

    override fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
        // Covers the case where anchorResult was already computed before an activity was attached.
        launchAnchorUpload()
    }

    /**
     * Opens the same route from a fragment, without consulting anchorResult, and passes the reset
     * flag through.
     */
    override suspend fun setFragmentVisible(fragment: BaseFragment, resetModel: Boolean) {
        val payload = Bundle().apply {
            putString(
                "image_generate_task_type",
                ImageGenTaskType.IMAGE_GEN_FOR_TRAINING.type
            )
            putBoolean("by_reset_model", resetModel)
        }
        Router.startFromFragment(
            fragment,
            "iht://upload/photos",
            arguments = payload
        )
    }

    /**
     * Init is placed last, so eventBus and uploadReceiver are already initialised when
     * registration runs.
     */
    init {
        // 监听两个事件：user_info_updated_when_launch 和 new_task_created
        eventBus.registerReceiver(uploadReceiver.value, arrayOf(
            "user_info_updated_when_launch",
            "new_task_created"
        ))
    }
}
