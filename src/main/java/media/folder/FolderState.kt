/*
 * Folder list state: either Empty, or Loaded with a selected name and folders.
 */
package media.folder

sealed interface FolderState {
    object Empty : FolderState

    class Loaded(
        val selectedFolderName: String,
        val folders: List<FolderItem>
    ) : FolderState
}
