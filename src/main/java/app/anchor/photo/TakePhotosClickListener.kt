/*
 * A take-photos click records an upload event and then sets the page state to ErrorState. Without
 * a view model nothing happens.
 */
package app.anchor.photo

import android.view.View

class TakePhotosClickListener(private val presenter: AnchorPhotosScreen) : View.OnClickListener {
    override fun onClick(v: View?) {
        val model = presenter.viewModel ?: return
        model.trackUploadClick("takePhotos")
        model.mutablePageState.value = AnchorState.ErrorState()
    }
}
