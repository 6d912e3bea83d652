package app.photos.upload.collectors

import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import f.f.d.log.debug.DebugLogger
import app.common.model.MediaImage
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * ImagePickerFragment 页面返回的消息进行处理的回调类
 * 继承自 ActivityResultCallback 接口，处理 ImagePickerFragment 返回的消息数据
 * @param owner 维护页面(PhotosUploadPage)实例对象
 * @property owner 维护页面(PhotosUploadPage)实例对象
 */
class PickerResultListener(private val owner: PhotosUploadPage) : ActivityResultCallback<ActivityResult> {
    /**
     * ImagePickerFragment 页面请求回调处理方法，接受 ImagePickerFragment 页面返回的内容
     */
    override fun onActivityResult(activityResult: ActivityResult) {
        val intent = activityResult.data
        // 取出 ImagePickerFragment 页面返回的图片数组，取不到时为 null
        val mediaImages = if (Build.VERSION.SDK_INT >= 33) {
            // The typed getSerializableExtra exists only from API 33; older releases use the cast,
            // which yields null on a type mismatch.
            intent?.getSerializableExtra("selected_images", Array<MediaImage>::class.java)
        } else {
            intent?.getSerializableExtra("selected_images") as? Array<MediaImage>
        }

        // Without a state, only a warning with the result code and image count is logged, and the
        // result is dropped.
        if (owner.state == null) {
            val logEvent = DebugLogger(emptyMap())
            logEvent.put("status", activityResult.resultCode)
            logEvent.put("value", mediaImages?.size)
            logEvent.warn("UploadPhotos/PickerEmptyViewModel")
        }
        // 在状态的协程作用域中启动任务处理返回的图片，并记录该任务
        owner.state?.let {
            // Every result, including a cancel with null images, reaches the job with its result
            // code; a job still running is kept in jobs until it ends.
            it.viewModelScope.launch { it.UploadPhotosJob(activityResult.resultCode, mediaImages) }
                .takeIf { job -> job.isActive }?.let(it.jobs::add)
        }
    }
}
