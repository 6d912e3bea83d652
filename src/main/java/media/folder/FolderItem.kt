/*
 * One folder entry with its name, image count and optional cover image; ALL_FOLDER_NAME comes from
 * a string resource.
 */
package media.folder

import app.common.model.MediaImage
import app.common.resource.ResourceUtils
import app.upload.photos.StringIds

class FolderItem(
    var folderName: String,
    val count: Int,
    val image: MediaImage?
) {
    companion object {
        val ALL_FOLDER_NAME =
            ResourceUtils.getString(StringIds.iht_all_folder_name)
    }
}
