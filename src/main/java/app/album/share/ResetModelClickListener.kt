package app.album.share

import android.view.View
import app.album.share2.ShareAction
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.albumimages.StringRes
import com.beltavia.home.images.AlbumImagesFragment

class ResetModelClickListener(private val fragment: AlbumImagesFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val viewModel = fragment.viewModel
    // Reset is refused while selectedTaskId is above zero. Zero or negative ids let ResetModelAction
    // through.
    if (viewModel.selectedTaskId > 0) {
      ToastDeduper.showAppToastOnce(ResourceUtils.getString(StringRes.iht_home_cannot_reset_model_tip))
    } else {
      viewModel.shareEventState.value = ShareAction.ResetModelAction()
    }
  }
}
