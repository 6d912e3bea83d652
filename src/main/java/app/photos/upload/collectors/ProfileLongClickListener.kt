package app.photos.upload.collectors

import android.view.View
import app.router.Router

/**
 * 长按后跳转至资料页的处理逻辑封装
 * 继承自 OnLongClickListener 接口，当触发长按事件时执行页面路由跳转的处理逻辑
 * @param owner 维护页面(PhotosUploadPage)实例对象
 * @property owner 维护页面(PhotosUploadPage)实例对象
 */
class ProfileLongClickListener(private val owner: PhotosUploadPage) : View.OnLongClickListener {
    /**
     * 长按事件处理方法，使用路由跳转至资料页
     */
    override fun onLongClick(view: View?): Boolean {
        Router.startFromFragment(owner.fragment, "iht://profile")
        // Returning true consumes the long press, so no click event follows it on this view.
        return true
    }
}
