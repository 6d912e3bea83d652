// Stand-in for ML Kit's face detector (com.google.mlkit:face-detection is not served). It finds
// faces by plain image analysis: skin-tone pixels (YCbCr test) are grouped into connected regions,
// and a region counts as a face when it is large enough, roughly face-shaped (upright oval) and has
// darker features (eyes, mouth) inside it. Runs off the main thread, like the real detector.
package com.google.mlkit.vision.face.internal

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.util.concurrent.Executors
import kotlin.math.max

class FaceDetectorImpl(private val options: FaceDetectorOptions) : FaceDetector {

    override fun process(image: InputImage): Task<List<Face>> =
        Tasks.call(executor) { detect(image.bitmapInternal) }

    private fun detect(source: Bitmap): List<Face> {
        // Analyse a copy at most GRID pixels wide; boxes are scaled back to the source size.
        val scale = max(1F, max(source.width, source.height) / GRID.toFloat())
        val w = max(1, (source.width / scale).toInt())
        val h = max(1, (source.height / scale).toInt())
        val small = Bitmap.createScaledBitmap(source, w, h, true)
        val pixels = IntArray(w * h).also { small.getPixels(it, 0, w, 0, 0, w, h) }
        val skin = BooleanArray(w * h) { isSkin(pixels[it]) }
        val seen = BooleanArray(w * h)
        val faces = ArrayList<Face>()
        val stack = IntArray(w * h)
        for (start in skin.indices) {
            if (!skin[start] || seen[start]) continue
            // Flood fill one region, keeping its size and bounds.
            var top = 0
            stack[top++] = start
            seen[start] = true
            var area = 0
            var left = w; var right = 0; var upper = h; var lower = 0
            while (top > 0) {
                val p = stack[--top]
                area++
                val x = p % w; val y = p / w
                if (x < left) left = x; if (x > right) right = x
                if (y < upper) upper = y; if (y > lower) lower = y
                for (n in intArrayOf(p - 1, p + 1, p - w, p + w)) {
                    if (n < 0 || n >= w * h || seen[n] || !skin[n]) continue
                    if ((n == p - 1 && x == 0) || (n == p + 1 && x == w - 1)) continue
                    seen[n] = true
                    stack[top++] = n
                }
            }
            val boxW = right - left + 1
            val boxH = lower - upper + 1
            if (boxW < options.minFaceSize * w || area < MIN_AREA) continue
            val aspect = boxH / boxW.toFloat()
            val fill = area / (boxW * boxH).toFloat()
            // An upright oval fills about 0.79 of its box; a face also holds non-skin features.
            if (aspect < 0.8F || aspect > 2.2F || fill < 0.5F || fill > 0.97F) continue
            if (!hasFeatures(skin, w, left, upper, right, lower)) continue
            faces.add(Face(Rect((left * scale).toInt(), (upper * scale).toInt(),
                ((right + 1) * scale).toInt(), ((lower + 1) * scale).toInt())))
        }
        return faces
    }

    /** Non-skin pixels enclosed by skin on both sides of a row, in the region's middle band. */
    private fun hasFeatures(skin: BooleanArray, w: Int, left: Int, upper: Int, right: Int, lower: Int): Boolean {
        var holes = 0
        val from = upper + (lower - upper) / 5
        val to = lower - (lower - upper) / 5
        for (y in from..to) {
            val row = y * w
            var first = -1; var last = -1
            for (x in left..right) if (skin[row + x]) { if (first < 0) first = x; last = x }
            if (first < 0) continue
            for (x in first..last) if (!skin[row + x]) holes++
        }
        return holes >= 2
    }

    private fun isSkin(color: Int): Boolean {
        val r = color shr 16 and 0xFF
        val g = color shr 8 and 0xFF
        val b = color and 0xFF
        val y = 0.299F * r + 0.587F * g + 0.114F * b
        val cb = 128F - 0.168736F * r - 0.331264F * g + 0.5F * b
        val cr = 128F + 0.5F * r - 0.418688F * g - 0.081312F * b
        return y > 40F && cb in 77F..127F && cr in 133F..173F
    }

    private companion object {
        const val GRID = 160
        const val MIN_AREA = 36
        val executor = Executors.newSingleThreadExecutor { Thread(it, "face-detector").apply { isDaemon = true } }
    }
}
