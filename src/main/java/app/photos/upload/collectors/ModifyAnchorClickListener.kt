package app.photos.upload.collectors

import android.view.View

/**
 * 点击修改锚点的处理逻辑封装
 * 继承自 OnClickListener 接口，标记正在修改锚点并发出 Dismiss 动作
 * @param owner 维护页面(PhotosUploadPage)实例对象
 * @property owner 维护页面(PhotosUploadPage)实例对象
 */
class ModifyAnchorClickListener(private val owner: PhotosUploadPage) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.state?.let {
            // Without a state nothing happens; the flag is set before Dismiss opens the confirm
            // dialog.
            it.modifyingAnchor = true
            it.hintState.value = UploadAction.Dismiss()
        }
    }
}
