package app.photos.upload.collectors

import kotlinx.coroutines.flow.SharedFlow

/**
 * 处理事件流的收集器
 * 利用 SharedFlow 从数据源收集一系列动作，并交给 PickerEventHandler 处理
 * @param flow UploadAction 类型的共享数据流数据源
 * @param owner 维护页面(PhotosUploadPage)实例对象
 * @property owner 维护页面(PhotosUploadPage)实例对象
 * @property flow UploadAction 类型的共享数据流数据源
 */
class PickerEventCollector(
    private val flow: SharedFlow<UploadAction>,
    private val owner: PhotosUploadPage
) {
    /**
     * 开始采集UploadAction数据源
     */
    suspend fun collect() {
        // A SharedFlow never completes, so this suspends until cancelled, handling each action in
        // order.
        flow.collect(PickerEventHandler(owner))
    }
}
