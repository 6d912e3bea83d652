package app.anchor.photo

import app.config.proto.FaceBeautyProto

/**
 * faceRect is the only field that can change after construction.
 */
data class AnchorItem(
    val imageUri: String? = null,
    var faceRect: FaceBeautyProto.FaceRect? = null,
    val beautyUri: String? = null,
    val invalid: Boolean = false,
    val localPath: Boolean = true,
)
