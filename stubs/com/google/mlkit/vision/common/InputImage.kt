// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common). The served vision-common logs
// every InputImage through ML Kit's component runtime (MlKitContext), which only the unserved
// face-detection library brings up, so this plain holder of a decoded bitmap takes its place.
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

class InputImage private constructor(val bitmapInternal: Bitmap, val rotationDegrees: Int) {

    val width: Int get() = bitmapInternal.width
    val height: Int get() = bitmapInternal.height

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage = InputImage(bitmap, rotationDegrees)

        /** Decodes the image at [uri] and turns it upright by its EXIF orientation. */
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val resolver = context.contentResolver
            val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Could not decode $uri")
            val degrees = resolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
            if (degrees == 0) return InputImage(bitmap, 0)
            val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
            return InputImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true), 0)
        }
    }
}
