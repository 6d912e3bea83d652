/*
 * Describes one image from the device media store. It is serializable, builds its content URI
 * lazily from the id, and bases equality on the id alone.
 */
package app.common.model

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import java.io.Serializable

class MediaImage(
    val id: Long,
    val name: String,
    val path: String,
    val width: Int,
    val height: Int,
) : Serializable {
    /**
     * Transient, so a deserialized copy starts with null here and rebuilds the URI on first
     * access.
     */
    @Transient
    private var uriHolder: Uri? = null

    val uri: Uri
        get() = uriHolder ?: ContentUris.withAppendedId(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            id
        ).also { uriHolder = it }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        return (other as? MediaImage)?.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
