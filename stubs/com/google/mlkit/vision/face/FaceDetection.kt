// Stand-in for ML Kit face detection (not served): the detector interface and its factory.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.internal.FaceDetectorImpl

interface FaceDetector {
    fun process(image: InputImage): Task<List<Face>>
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetectorImpl(options)
}
