/*
 * Runs ML Kit face detection on an InputImage and turns the outcome into a DetectionResult.
 * Results are cached in UploadRepository under the image's content URI string, or under its file
 * path when id is not positive. checkImage returns any cached result other than Failed or
 * Unprocessed, and rejects originals under 440 on either side without detecting. Otherwise it
 * waits on the detector's task. A successful run needs exactly one face that is large enough and
 * lies almost wholly inside the image; a valid face's normalized box goes to ItemStoreUpdater on
 * UploadRepository's scope.
 */
package app.image.upload2

import app.config.proto.FaceBeautyProto
import app.common.model.MediaImage
import app.context.CacheDirUtils
import f.f.d.log.debug.DebugLogger
import app.log.Logger
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.beltavia.select.photos.image.ImageInvalidType
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min

object ImageDetector {

    fun getAnchorFile() = CacheDirUtils.getTempDir("anchor")

    /**
     * Built on first use and shared by every call: all landmarks, accurate mode, and a minimum
     * face size of 0.1 passed to ML Kit.
     */
    private val detector: FaceDetector by lazy {
        val options = FaceDetectorOptions.Builder().setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE).setMinFaceSize(0.1F).build()
        FaceDetection.getClient(options)
    }

    suspend fun checkImage(image: MediaImage, bitmap: InputImage): DetectionResult {
        // Each path must resume the continuation once: every early return and listener below
        // resumes it and then stops, since a second resume would throw.
        return suspendCoroutine { continuation ->
            val key = if (image.id > 0) image.uri.toString() else image.path
            // A missing entry counts as Failed, so an image never seen before goes through
            // detection.
            val status = UploadRepository.getStatus(key) ?: DetectionResult.Failed
            // Any other cached result, such as Valid or an InvalidImage, is returned as is without
            // running the detector.
            if (status == DetectionResult.Failed || status == DetectionResult.Unprocessed) {
                // The size gate reads the MediaImage's own width and height, not the InputImage's;
                // an 800x430 photo is rejected and cached as SIZE_TOO_SMALL.
                if (image.width < 440F || image.height < 440F) {
                    DebugLogger(emptyMap()).apply {
                        put("value", image.width)
                        put("status", image.height)
                        debug("ImageDetect/TooSmall")
                    }
                    val tooSmall = DetectionResult.InvalidImage(ImageInvalidType.SIZE_TOO_SMALL)
                    UploadRepository.putStatus(key, tooSmall)
                    continuation.resume(tooSmall)
                    return@suspendCoroutine
                }
                // Cancellation and failure each resume with Failed; only the complete listener
                // inspects faces, so the three listeners split the work by task outcome.
                detector.process(bitmap).also { task ->
                    // listener is queued on the main-thread executor
                    task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, {
                        continuation.resume(DetectionResult.Failed)
                    })
                    task.addOnFailureListener({ error ->
                        DebugLogger(emptyMap()).apply {
                            put("message", error.message.toString())
                            debug("ImageDetect/Failed")
                        }
                        continuation.resume(DetectionResult.Failed)
                    })
                    task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, { completed ->
                        if (!completed.isSuccessful) {
                            DebugLogger(emptyMap()).apply {
                                put("message", completed.exception?.message)
                                error("ImageDetect/Failed")
                            }
                            // the cancel or failure listener has already resumed the continuation
                            return@addOnCompleteListener
                        }
                        // A successful task holds the detected faces; a null list is treated as no
                        // face.
                        val faces = completed.result as List<Face>?
                        val detectedFace = if (faces == null) null else faces.firstOrNull()
                        val result: DetectionResult = if (faces == null || detectedFace == null) {
                            DebugLogger(emptyMap()).debug("ImageDetect/NoFace")
                            Logger.Companion.logWarning("ImageHandler", "image ${image.name} detected no face ${image.width} ${image.height}")
                            DetectionResult.InvalidImage(ImageInvalidType.NO_FACE)
                        } else {
                            if (faces.size > 1) {
                                DebugLogger(emptyMap()).apply {
                                    put("value", faces.size)
                                    debug("ImageDetect/TooMoreFace")
                                }
                                Logger.Companion.logWarning("ImageHandler", "image ${image.name} detected ${faces.size} faces ${image.width} ${image.height}")
                                DetectionResult.InvalidImage(ImageInvalidType.TOO_MORE_FACE)
                            } else {
                                val boundBox = detectedFace.boundingBox
                                val boxWidth = boundBox.right - boundBox.left
                                val boxHeight = boundBox.bottom - boundBox.top
                                val originArea = (boxWidth * boxHeight).toFloat()
                                // Share of the InputImage covered by the face box, in the
                                // InputImage's pixels, whose size may differ from the original's.
                                val fillRadio = originArea / (bitmap.width * bitmap.height)
                                // Rejected only if both hold: with a 960x960 InputImage, a 500x500
                                // original and a 100x100 box give 10000/921600 ≈ 0.0109 and
                                // 250000*0.0109 ≈ 2713, below the bound, so FACE_TOO_SMALL; a
                                // 1000x1000 original with a 200x200 box gives ≈ 0.0434 but ≈
                                // 43403, so it passes.
                                if (fillRadio < 0.05F && image.width * image.height * fillRadio < 10816F) {
                                    DebugLogger(emptyMap()).apply {
                                        put("value", fillRadio)
                                        put("status", image.width * image.height * fillRadio)
                                        put("message", "($boxWidth, $boxHeight), (${image.width},${image.height})")
                                        debug("ImageDetect/FaceTooSmall")
                                    }
                                    Logger.Companion.logWarning("ImageHandler", "image ${image.name} detected face radio is $fillRadio")
                                    DetectionResult.InvalidImage(ImageInvalidType.FACE_TOO_SMALL)
                                } else {
                                    // Clips the box to the bitmap bounds; for a 960x960 bitmap and
                                    // a box from left -20 to 180, top 0 to 200, inW is 180 and inH
                                    // 200, so innerRatio is 36000/40000 = 0.9 and the face counts
                                    // as incomplete.
                                    val inW = min(bitmap.width, boundBox.right) - kotlin.math.max(0, boundBox.left)
                                    val inH = min(bitmap.height, boundBox.bottom) - kotlin.math.max(0, boundBox.top)
                                    val inArea = inW * inH
                                    val innerRatio = (inArea / originArea).toFloat()
                                    if (innerRatio < 0.95F) {
                                        DebugLogger(emptyMap()).apply {
                                            put("value", innerRatio)
                                            put("status", inArea)
                                            put("message", "($inW,$inH), ($boxWidth, $boxHeight)")
                                            debug("ImageDetect/FaceInComplete")
                                        }
                                        Logger.Companion.logWarning("ImageHandler", "image ${image.name} $innerRatio:($inW,$inH), ($boxWidth, $boxHeight)")
                                        DetectionResult.InvalidImage(ImageInvalidType.FACE_INCOMPLETE)
                                    } else {
                                        // Edges are stored as fractions of the bitmap size; only
                                        // bottom is capped at 1.0, so left, top or right can fall
                                        // slightly outside 0..1 when up to 5% of the box lies
                                        // beyond the image.
                                        val location = FaceBeautyProto.FaceRect.newBuilder()
                                            .setLeft((boundBox.left.toFloat() / bitmap.width))
                                            .setTop(boundBox.top.toFloat() / bitmap.height)
                                            .setRight(boundBox.right.toFloat() / bitmap.width)
                                            .setBottom(min(1.0F, boundBox.bottom.toFloat() / bitmap.height))
                                            .build()
                                        val itemKey = if (image.id > 0) image.uri.toString() else image.path
                                        // When the repository has no scope, the location is not
                                        // stored, yet the result is still Valid.
                                        UploadRepository.scope?.launch {
                                            ItemStoreUpdater(itemKey, location)()
                                        }
                                        DetectionResult.Valid
                                    }
                                }
                            }
                        }
                        DebugLogger(emptyMap()).apply {
                            put("message", "status: ${(result as? DetectionResult.InvalidImage)?.type}")
                            debug("ImageDetect/Result")
                        }
                        // Only results reached here or by the size gate are cached; failed or
                        // canceled runs leave the entry untouched, so the next call retries
                        // detection.
                        UploadRepository.putStatus(key, result)
                        continuation.resume(result)
                    })
                }
            } else {
                continuation.resume(status)
            }
        }

    }

}
