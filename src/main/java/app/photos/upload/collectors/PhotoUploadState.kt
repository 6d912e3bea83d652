package app.photos.upload.collectors

/**
 * 用于跟踪和管理上传操作需要的状态变量
 * @property index 当前索引
 * @property detectingItems 检测项列表
 * @property uploadedImageIds 已上传的图片ID数组
 * @property startTime 开始时间，默认为当前时间
 * @property firstUploadTime 第一次上传时间，默认为0
 * @property lastUploadTime 最后一次上传时间，默认为0
 */
class PhotoUploadState(
    val index: Int,
    val detectingItems: Array<String>,
    val uploadedImageIds: Array<String>,
    var startTime: Long = System.currentTimeMillis(),
    var firstUploadTime: Long = 0,
    var lastUploadTime: Long = 0
)
