/*
 * Rounds each corner of a drawn frame with its own radius. It fills everything outside a rounded
 * rectangle with a transparent DST_IN paint, which clears those pixels to zero alpha. Because of
 * that, the frame is reported as translucent.
 */
package app.image.loader

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import coil.transform.AnimatedTransformation
import coil.transform.PixelOpacity

class RoundedCornerTransformation(
    val topLeft: Float,
    val topRight: Float,
    val bottomLeft: Float,
    val bottomRight: Float,
) : AnimatedTransformation {

    private val paint by lazy {
        return@lazy Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
    }

    /**
     * Path.addRoundRect takes an x and y radius per corner, clockwise from the top left, so each
     * value is repeated and bottomRight comes before bottomLeft.
     */
    var radii = floatArrayOf(
        topLeft, topLeft,
        topRight, topRight,
        bottomRight, bottomRight,
        bottomLeft, bottomLeft
    )

    override fun transform(canvas: Canvas): PixelOpacity {
        val clip = Rect(0, 0, canvas.width, canvas.height)
        val rectF = RectF(clip)
        val path = Path().apply {
            fillType = Path.FillType.INVERSE_EVEN_ODD
            addRoundRect(rectF, radii, Path.Direction.CW)
        }

        canvas.drawPath(path, paint)

        return PixelOpacity.TRANSLUCENT
    }
}
