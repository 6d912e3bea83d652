// Stand-in for PhotoView's OnMatrixChangedListener (see PhotoViewAttacher beside it).
package com.github.chrisbanes.photoview

import android.graphics.RectF

/** Told the displayed rect of the drawable whenever the zoom attacher changes the image matrix. */
interface OnMatrixChangedListener {
    fun onMatrixChanged(rect: RectF)
}
