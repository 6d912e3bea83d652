package app.photos.upload.collectors

import app.analytics.track.LogExtras

/**
 * 添加照片按钮点击事件处理逻辑封装
 * 实现Function0接口，封装添加照片按钮的埋点上报和状态刷新逻辑
 * @param owner 维护页面(PhotosUploadPage)实例对象
 * @property owner 维护页面(PhotosUploadPage)实例对象
 */
class AddPhotoClickLambda(private val owner: PhotosUploadPage) : Function0<Unit> {
    /**
     * 执行埋点上报，并且在状态存在时调用 refreshHint
     */
    override fun invoke() {
        LogExtras().report("/click/PhotosUpload/AddBtn")
        // The click is reported even without a state; only the hint refresh depends on it.
        owner.state?.refreshHint()
    }
}
