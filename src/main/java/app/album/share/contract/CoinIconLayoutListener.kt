package app.album.share.contract

import android.animation.ValueAnimator
import android.view.View
import app.imagedetail.CoinIconAnimationListener

/**
 * Starts the share-reward coin wobble (as ShareBarController does for a laid-out icon) once the
 * icon has been laid out, then removes itself.
 */
class CoinIconLayoutListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        ValueAnimator.ofFloat(0f, 2f).apply {
            addUpdateListener(CoinIconAnimationListener(v))
            repeatCount = 2
            duration = 500L
        }.start()
    }
}
