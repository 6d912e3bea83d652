/*
 * Actions for the folder picker: Cancel, Dismiss, Reset and Hide signals, plus Show carrying a
 * folder's name and images.
 */
package media.folder

import app.common.model.MediaImage

sealed interface FolderAction {
    object Cancel : FolderAction
    object Dismiss : FolderAction
    object Reset : FolderAction

    class Show(
        val folderName: String,
        val images: List<MediaImage>,
        bySwitchModel: Boolean
    ) : FolderAction

    object Hide : FolderAction
}
