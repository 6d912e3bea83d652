/*
 * Defines a LinearLayout login button that inflates an icon-and-text layout into itself and takes
 * its icon and text from optional XML attributes. It then applies rounded clipping, vertical
 * centering and a fixed background. After construction, callers can replace the icon and text by
 * resource id or set the text view's width.
 */
package com.beltavia.login.ui

import app.account.clipRoundCorner
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.context.AppContextHolder
import app.common.resource.ResourceUtils
import app.login.LoginDimens
import app.login.LoginDrawables
import app.login.LoginLayouts
import app.login.LoginStyleable
import app.login.binding.LoginTopBinding

open class LoginBtn @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {
  companion object {
    /**
     * Read once, on first use of the companion, so every button shares one pixel radius.
     */
    val loginBtnRadius = AppContextHolder.instance.resources
      .getDimensionPixelSize(LoginDimens.iht_login_btn_radius).toFloat()
  }

  val binding = let {
    // Passing this as root attaches the inflated children to the button, which is why the binding
    // can bind to the button itself.
    LayoutInflater.from(context).inflate(LoginLayouts.iht_login_btn, this)
    LoginTopBinding.bind(this)
  }

  init {
    val binding: LoginTopBinding = binding

    attributeSet?.let {
      val typedArray = context.obtainStyledAttributes(
        attributeSet, LoginStyleable.LoginBtn
      )
      // Attributes missing from the XML give null and keep the inflated defaults. The finally
      // block recycles the array even if reading throws.
      try {
        typedArray.getDrawable(LoginStyleable.LoginBtn_iht_loginIcon)
          ?.let {
            binding.iconView.setImageDrawable(it)
          }
        typedArray.getString(LoginStyleable.LoginBtn_iht_loginText)
          ?.let {
            binding.descView.text = it
          }
      } finally {
        typedArray.recycle()
      }
    }

    clipRoundCorner(this, loginBtnRadius)
    gravity = Gravity.CENTER_VERTICAL

    background = ResourcesCompat.getDrawable(
      AppContextHolder.instance.resources,
      LoginDrawables.iht_login_btn_bg,
      null
    )
  }

  fun setTextWidth(value: Int) {
    val layoutParams = binding.descView.layoutParams
    layoutParams.width = value
    binding.descView.layoutParams = layoutParams
  }

  /**
   * Returns the laid-out width, which is 0 before layout and may differ from the value given to
   * setTextWidth.
   */
  fun getTextWidth(): Int {
    return binding.descView.width
  }

  fun setIconText(@DrawableRes iconId: Int,@StringRes textId:Int) {
    binding.iconView.setImageResource(iconId)
    binding.descView.text = ResourceUtils.getString(textId)
  }

}
