// Stand-in for ML Kit face detection (not served): the detector options the app sets.
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(
    val landmarkMode: Int,
    val performanceMode: Int,
    val minFaceSize: Float,
) {
    class Builder {
        private var landmarkMode = LANDMARK_MODE_NONE
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var minFaceSize = 0.1F

        fun setLandmarkMode(mode: Int) = apply { landmarkMode = mode }
        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }
        /** Smallest face to find, as its width over the image width. */
        fun setMinFaceSize(size: Float) = apply { minFaceSize = size }
        fun build() = FaceDetectorOptions(landmarkMode, performanceMode, minFaceSize)
    }

    companion object {
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val PERFORMANCE_MODE_FAST = 1
        const val PERFORMANCE_MODE_ACCURATE = 2
    }
}
