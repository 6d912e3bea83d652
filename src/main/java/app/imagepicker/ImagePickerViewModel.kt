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
import d.q.p0
import i.a.e2.j_2
import i.a.e2.m_2
import i.a.e2.o
import java.util.concurrent.Executors

/**
 * Each public value exposes its private holder through the read-only type. maxCount caps the
 * selection and mode is passed to every SelectionState.
 */
class ImagePickerViewModel(private val imageLoader: MediaScanner, private val maxCount: Int, private val mode: Int) : p0() {

    private val mutableState: j_2<FolderAction> = o.a(FolderAction.Cancel)
    val state: m_2<FolderAction> = mutableState

    private val mutableLoadingState: j_2<FolderState> = o.a(FolderState.Empty)
    val loadingState: m_2<FolderState> = mutableLoadingState

    private val mutableSelectionState: j_2<SelectionState> = o.a(SelectionState(mode))
    val selectionState: m_2<SelectionState> = mutableSelectionState

    private val mutableImages: j_2<Array<MediaImage>> = o.a(arrayOf<MediaImage>())
    val images: m_2<Array<MediaImage>> = mutableImages

    private val folderMap: ArrayMap<String, List<MediaImage>> by lazy { ArrayMap() }
    private val selectedIds: List<Long> by lazy { ArrayList() }
    private var currentFolderName: String = FolderItem.ALL_FOLDER_NAME

    fun loadFolders() {
        // Hide is set before the scan starts, so repeated calls while a scan is pending start
        // nothing. Show, Reset, Dismiss or Cancel allow a new load.
        if (mutableState.value != FolderAction.Hide) {
            mutableState.value = FolderAction.Hide
            val task = MediaScanner.ImageScanTask(imageLoader.context.applicationContext, null, object : ScanListener {
                override fun onResult(folders: ArrayMap<String, List<MediaImage>>) {
                    // The map is replaced wholesale, so folders absent from the new scan
                    // disappear.
                    folderMap.clear()
                    folderMap.putAll(folders)
                    // The folder open before the scan is reopened, marked as not chosen by the
                    // user.
                    selectFolder(currentFolderName, false)
                }

                override fun onError(throwable: Throwable) {
                    val logger = DebugLogger(emptyMap(), null)
                    logger.put("message", throwable.message)
                    logger.warn("ImagePicker/SelectNothing")
                    mutableState.value = FolderAction.Dismiss
                }
            })
            Executors.newSingleThreadExecutor().execute(task)
        }
    }

    fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            loadFolders()
        } else {
            val logger = DebugLogger(emptyMap(), null)
            logger.put("value", maxCount)
            logger.put("status", mode)
            logger.debug("ImagePicker/PermissionDenied")
            // Cancel is not Hide, so a later grant can still load.
            mutableState.value = FolderAction.Cancel
        }
    }

    fun selectFolder(folderName: String, fromUser: Boolean) {
        // The name is kept even when the folder is empty, so the next scan reopens it.
        currentFolderName = folderName
        mutableLoadingState.value = FolderState.Empty
        val images = folderMap[folderName]
        if (!images.isNullOrEmpty()) {
            mutableState.value = FolderAction.Show(folderName, images, fromUser)
        } else {
            val logger = DebugLogger(emptyMap(), null)
            logger.put("value", folderName)
            logger.put("status", fromUser)
            logger.warn("ImagePicker/EmptyImages")
            mutableState.value = FolderAction.Reset
        }
        // With maxCount 9 and 9 ids, the limit flag is true.
        if (selectedIds.isNotEmpty()) {
            mutableSelectionState.value = SelectionState(mode, selectedIds, selectedIds.size >= maxCount)
        }
    }

}
