/*
 * Handles a tap on the profile entry button. It reports its click path and then posts a
 * RouterAction that carries the profile route to the share events.
 */
package app.album.share

import android.view.View
import app.album.share2.ShareAction
import app.analytics.track.LogExtras
import com.beltavia.home.images.AlbumImagesFragment

class ProfileEntryClickListener(private val fragment: AlbumImagesFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    val viewModel = fragment.viewModel
    LogExtras().report("/click/Homepage/ProfileEntryBtn")
    viewModel.shareEventState.value = ShareAction.RouterAction("iht://profile")
  }
}
