package app.photos.upload.collectors

import app.image.upload2.DetectionResult
import app.config.proto.FaceBeautyProto.FaceRect

/**
 * enabled defaults to true; detectionResult and faceRect stay null until assigned.
 */
class UploadPhotosArgs(val id: String, val enabled: Boolean = true, var detectionResult: DetectionResult? = null, var faceRect: FaceRect? = null) {
}
