/*
 * Loads a MediaImage into an ML Kit InputImage and rescales its bitmap so it covers a 960x720 box
 * while keeping the aspect ratio; on any exception it logs details and returns null.
 */
package app.image.upload2

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import app.common.model.MediaImage
import app.context.AppContextHolder
import com.google.mlkit.vision.common.InputImage
import f.f.d.log.debug.DebugLogger

class ImageDecodeTask(private val image: MediaImage) {

    fun decode(): InputImage? {
        try {
            // A positive id means the content URI is used; otherwise the file path is wrapped as a
            // file URI.
            val inputImage = InputImage.fromFilePath(AppContextHolder.instance,
                if (image.id > 0) image.uri else Uri.fromFile(java.io.File(image.path)))

            // When no bitmap backs the InputImage, it is returned unscaled.
            val originBitmap = inputImage.bitmapInternal ?: return inputImage

            val maxWidth = 960F
            val maxHeight = 720F

            val radioWidth = originBitmap.width / maxWidth
            val radioHeight = originBitmap.height / maxHeight

            // The smaller of the two ratios sets the scale: a 1920x1080 source gives 2.0 and 1.5,
            // so the target is 1280x720; a 480x360 source gives equal ratios, the target is
            // 960x720 and the bitmap is enlarged.
            val outputWidth = if (radioWidth > radioHeight) originBitmap.width / radioHeight else maxWidth
            val outputHeight = if (radioWidth < radioHeight) originBitmap.height / radioWidth else maxHeight

            val scaleMatrix = Matrix().also {
                it.setRectToRect(
                    RectF(.0f, .0f, originBitmap.width.toFloat(), originBitmap.height.toFloat()),
                    RectF(.0f, .0f, outputWidth, outputHeight),
                    Matrix.ScaleToFit.CENTER
                )
            }

            val bitmap = Bitmap.createBitmap(
                originBitmap, 0, 0, originBitmap.width, originBitmap.height, scaleMatrix, true
            )

            // Keeps the rotation from the source image.
            val imageProxy = InputImage.fromBitmap(bitmap, inputImage.rotationDegrees)

            return imageProxy
        } catch (e: Exception) {
            // True only when the reflective call returns the string "harmony"; any reflection
            // failure yields false.
            val isHarmonyOs = try {
                val buildEx = Class.forName("com.huawei.system.BuildEx")
                "harmony" == buildEx.getMethod("getOsBrand").invoke(buildEx)
            } catch (e1: Exception) {
                false
            }
            DebugLogger(emptyMap()).apply {
                put("message", "$isHarmonyOs ${e::class.java.name} ${e.message} ${image.uri} ${image.path}")
                debug("ImageDetect/ToInputImage/Exception")
            }
            return null
        }
    }

}
