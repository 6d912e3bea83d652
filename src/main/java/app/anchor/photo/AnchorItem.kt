package app.anchor.photo

import app.config.proto.FaceBeautyProto
import com.beltavia.select.photos.main.models.ImageDetectItem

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

/** Where the anchor photo is: its image uri. */
val AnchorItem.photoPath get() = imageUri

/** The anchor as the server detected it: its address and beauty image, not a local file. */
fun ImageDetectItem.toAnchorItem() = AnchorItem(url, null, beautyImageUrl, false, false)
