package app.album.share

import android.view.View
import app.album.share2.ShareAction
import app.album.share2.ProfileState
import com.beltavia.home.images.AlbumImagesFragment

class CoinEntranceClickListener(
    private val fragment: AlbumImagesFragment,
    private val coinState: ProfileState
) : View.OnClickListener {
  override fun onClick(v: View) {
    fragment.showCoinCountDialog("/click/Homepage/Profile/CoinEntrance", coinState.coinCount)
    // Runs after the dialog is shown and replaces whatever share action was last posted with
    // CoinHistoryAction.
    fragment.viewModel.shareEventState.value = ShareAction.CoinHistoryAction()
  }
}
