package app.core.photos.select.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Views of the photo picker page (iht_image_picker_fragment), in alphabetical id order.
 * zoomLayout is the image content that shrinks while the folder list shows; scalableLayout and
 * imageList are the folder list that slides in.
 */
class FragmentAlbumImagesBinding(
    private val rootView: ConstraintLayout,
    val backToAlbumsBtn: View,
    val cancelBtn: View,
    val continueBtn: TextView,
    val emptyView: View,
    val failedView: View,
    val foldContentContainer: View,
    val folderEntryView: TextView,
    val folderHeaderBgView: View,
    val foldersListView: RecyclerView,
    val goSettingView: View,
    val imageContentContainer: View,
    val imageHeaderBgView: View,
    val imagesListView: RecyclerView,
    val noPermissionView: View,
    val progressBar: View,
    val retryView: View,
    val statusBarPaddingView: View,
) : ViewBinding {
    val zoomLayout: View get() = imageContentContainer
    val scalableLayout: View get() = foldersListView
    val imageList: View get() = foldersListView

    override fun getRoot(): ConstraintLayout = rootView
}
