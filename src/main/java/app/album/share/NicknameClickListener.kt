/*
 * Handles a tap on the nickname. It reports the nickname's click path to LogExtras and then posts
 * NicknameAction to the view model's share event state.
 */
package app.album.share

import android.view.View
import app.album.share2.ShareAction
import app.analytics.track.LogExtras
import com.beltavia.home.images.AlbumImagesFragment

class NicknameClickListener(private val fragment: AlbumImagesFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val viewModel = fragment.viewModel
    LogExtras().report("/click/Homepage/Profile/Nickname")
    viewModel.shareEventState.value = ShareAction.NicknameAction()
  }
}
