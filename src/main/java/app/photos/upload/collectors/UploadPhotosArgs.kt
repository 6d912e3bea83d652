package app.photos.upload.collectors

import app.image.upload2.DetectionResult
import app.config.proto.FaceBeautyProto.FaceRect

/**
 * enabled defaults to true; config and callback stay null until assigned.
 */
class UploadPhotosArgs(val title: String, val enabled: Boolean = true, var config: DetectionResult? = null, var callback: FaceRect? = null) {
}
