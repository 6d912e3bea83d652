/*
 * Runs a MediaScanner.ImageScanTask on its own executor, keeps the result keyed by folder name and
 * publishes the chosen folder through state flows. A permission result leads to loadFolders. Its
 * scan callback calls selectFolder with the remembered folder name. selectFolder then sets the
 * load state, hides the folder list and rebuilds the selection state from selectedIds. The mutable
 * holders, folderMap and currentFolderName are shared state that these methods read and write.
 */
package app.imagepicker

import android.util.ArrayMap
import f.f.d.log.debug.DebugLogger
import app.common.model.MediaImage
import media.folder.FolderAction
import media.folder.FolderItem
import media.folder.FolderState
import media.folder.SelectionState
import media.scan.MediaScanner
import media.scan.ScanListener
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.Executors

/**
 * Each public value exposes its holder through the read-only type. maxSelectCount caps the
 * selection and is passed to every SelectionState. state is the load state (Hide while scanning,
 * Cancel without permission, Dismiss on failure, Reset when empty, Show with the images);
 * loadingState is the folder list (Empty hidden, Loaded shown).
 */
class ImagePickerViewModel(val scanner: MediaScanner, val minSelectCount: Int, val maxSelectCount: Int) : ViewModel() {

    /**
     * Starts at Cancel, so the first loadFolders call passes its guard; Hide marks a scan in
     * progress.
     */
    val mutableState = MutableStateFlow<FolderAction>(FolderAction.Cancel)
    val state: StateFlow<FolderAction> = mutableState

    val mutableLoadingState = MutableStateFlow<FolderState>(FolderState.Empty)
    val loadingState: StateFlow<FolderState> = mutableLoadingState

    val mutableSelectionState = MutableStateFlow(SelectionState(maxSelectCount))
    val selectionState: StateFlow<SelectionState> = mutableSelectionState

    val mutableImages = MutableStateFlow(arrayOf<MediaImage>())
    val images: StateFlow<Array<MediaImage>> = mutableImages

    /**
     * Holds the last scan result keyed by folder name; each successful scan replaces its whole
     * content.
     */
    val folderMap: ArrayMap<String, List<MediaImage>> by lazy { ArrayMap() }
    val selectedIds: MutableList<Long> by lazy { ArrayList() }
    /**
     * The folder shown after each scan; it starts at the all-images key and follows the last
     * selectFolder call.
     */
    var currentFolderName: String = FolderItem.ALL_FOLDER_NAME

    fun loadFolders() {
        // While a scan runs the state stays at Hide, so repeated calls are ignored until onResult
        // or onError moves the state on.
        if (mutableState.value != FolderAction.Hide) {
            mutableState.value = FolderAction.Hide
            val task = MediaScanner.ImageScanTask(scanner.context.applicationContext, null, object : ScanListener {
                override fun onResult(folders: ArrayMap<String, MutableList<MediaImage>>) {
                    folderMap.clear()
                    folderMap.putAll(folders)
                    // Re-selects the remembered folder without marking it as a user action, so a
                    // rescan keeps the same folder on screen.
                    selectFolder(currentFolderName, false)
                }

                override fun onError(throwable: Throwable) {
                    val logger = DebugLogger(emptyMap())
                    logger.put("message", throwable.message)
                    logger.warn("ImagePicker/SelectNothing")
                    // Dismiss also moves the state off Hide, so a later loadFolders can start a
                    // new scan.
                    mutableState.value = FolderAction.Dismiss
                }
            })
            // Each call creates its own single-thread executor, so the scan runs off the calling
            // thread.
            Executors.newSingleThreadExecutor().execute(task)
        }
    }

    /**
     * On denial the selection limits are logged and the state becomes Cancel, which still lets a
     * later loadFolders through its guard.
     */
    fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            loadFolders()
        } else {
            val logger = DebugLogger(emptyMap())
            logger.put("value", minSelectCount)
            logger.put("status", maxSelectCount)
            logger.debug("ImagePicker/PermissionDenied")
            mutableState.value = FolderAction.Cancel
        }
    }

    fun selectFolder(folderName: String, fromUser: Boolean) {
        currentFolderName = folderName
        // The folder list is hidden whenever a folder is chosen, whether by the user or after a
        // scan.
        mutableLoadingState.value = FolderState.Empty
        val images = folderMap[folderName]
        // A name with no entry in folderMap and a name mapped to an empty list are handled alike
        // and give Reset.
        if (!images.isNullOrEmpty()) {
            mutableState.value = FolderAction.Show(folderName, images, fromUser)
        } else {
            val logger = DebugLogger(emptyMap())
            logger.put("value", folderName)
            logger.put("status", fromUser)
            logger.warn("ImagePicker/EmptyImages")
            mutableState.value = FolderAction.Reset
        }
        // canNext is true once minSelectCount images are selected.
        if (selectedIds.isNotEmpty()) {
            // With an empty selectedIds the previous SelectionState is kept; otherwise, for
            // example with minSelectCount 2 and three ids, a new state is built with canNext true.
            mutableSelectionState.value = SelectionState(maxSelectCount, selectedIds, selectedIds.size >= minSelectCount)
        }
    }

}
