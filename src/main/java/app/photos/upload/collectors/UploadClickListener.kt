package app.photos.upload.collectors

import android.view.View
import app.analytics.track.LogExtras

/**
 * 上传按钮点击事件处理逻辑封装
 * 继承自 OnClickListener 接口，当触发点击事件时执行埋点上报的处理逻辑
 * @param owner 维护页面(PhotosUploadPage)实例对象
 * @property owner 维护页面(PhotosUploadPage)实例对象
 */
class UploadClickListener(private val owner: PhotosUploadPage) : View.OnClickListener {
    /**
     * 点击事件处理方法，使用埋点进行上报，并在状态存在时调用 refreshHint
     */
    override fun onClick(view: View?) {
        LogExtras().report("/click/PhotosUpload/UploadBtn")
        // The click is always reported; refreshHint runs only when a state exists.
        owner.state?.refreshHint()
    }
}
