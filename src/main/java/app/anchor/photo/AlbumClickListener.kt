/*
 * On an album tap, records an "album" upload click and sets the UI state to loading.
 */
package app.anchor.photo

import android.view.View

class AlbumClickListener(
    private val anchorPhotosScreen: AnchorPhotosScreen,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Without a view model, the tap is ignored.
        val viewModel = anchorPhotosScreen.viewModel ?: return
        viewModel.trackUploadClick("album")
        viewModel.uiState.value = AnchorState.LoadingState()
    }
}
