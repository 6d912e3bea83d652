/*
 * Turns a no-argument callback into a click listener that ignores which view was clicked.
 */
package app.home.fresh.ui

import android.view.View

/** 点击后执行「继续」回调 */
class ActionClickListener(val onClickContinue: () -> Unit) : View.OnClickListener {
  override fun onClick(v: View?) {
    onClickContinue()
  }
}
