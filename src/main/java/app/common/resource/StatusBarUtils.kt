/*
 * Styles the window's system bars: transparency, icon colour mode and a spacer sized to the status
 * bar. DeviceUtils.OS picks the path: MIUI and FLYME use reflection on vendor members, and other
 * ROMs use the standard system UI visibility flags. applyStatusBarStyle runs
 * setTransparentStatusBar before setLightStatusBar, so the icon mode is tried only for a non-null
 * window. Heights come from the framework resource read through AppContextHolder.
 */
package app.common.resource

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.context.AppContextHolder
import com.beltavia.common.util.DeviceUtils
import java.lang.reflect.Field
import java.lang.reflect.Method

object StatusBarUtils{
    /**
     * 得到状态栏高度
     *
     * @return 高度
     */
    fun getStatusBarHeight(context: Context? = null): Int {
        // Fallback in pixels, kept when getIdentifier finds no status_bar_height dimension and
        // returns 0.
        var result = 72
        val resourceId: Int = AppContextHolder.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = AppContextHolder.instance.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 设置状态栏模式，支持小米、魅族、6.0
     *
     * @param state 为 0 时清除深色图标标志，否则设置
     * @return 是否设置成功
     */
    fun setLightStatusBar(window: Window?, state: Int): Boolean {
        // State 0 clears the dark-icon flag on every branch below; any other state sets it.
        val light = state == 0
        window ?: return false

        // On MIUI and FLYME a reflection failure is swallowed and control reaches the final return
        // false, without trying the standard flag.
        if (DeviceUtils.OS == DeviceUtils.OSType.MIUI) { // 小米
            val clazz: Class<*> = window.javaClass
            try {
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field: Field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag: Int = field.getInt(layoutParams)
                val extraFlagField: Method = clazz.getMethod("setExtraFlags", Int::class.java, Int::class.java)
                // The flag is the second argument in both calls; the first is 0 to clear it or the
                // flag itself to set it.
                if (light) {
                    extraFlagField.invoke(window, 0, darkModeFlag)
                } else {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                }
                return true
            } catch (e: Exception) {
            }
        } else if (DeviceUtils.OS == DeviceUtils.OSType.FLYME) { // 魅族
            try {
                val lp: WindowManager.LayoutParams = window.getAttributes()
                val darkFlag: Field = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags: Field = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.setAccessible(true)
                meizuFlags.setAccessible(true)
                // The flag constant is static, so it is read with a null receiver; meizuFlags is
                // read from this window's attributes, which take effect only once passed back to
                // setAttributes.
                val bit: Int = darkFlag.getInt(null)
                var value: Int = meizuFlags.getInt(lp)
                if (light) {
                    value = value and bit.inv()
                } else {
                    value = value or bit
                }
                meizuFlags.setInt(lp, value)
                window.setAttributes(lp)
                return true
            } catch (e: Exception) {
            }
        } else { // android 6.0
            val decorView = window.decorView ?: return false
            var vis = decorView.systemUiVisibility
            if (light) {
                vis = vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                vis = vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            decorView.systemUiVisibility = vis
            return true
        }
        return false
    }

    /**
     *  系统类型未知时高度为 0，否则设为状态栏高度
     */
    fun adjustStatusPadding(statusPaddingView: View) {
        val topViewParams = statusPaddingView.layoutParams
        val statusHeight =  when(DeviceUtils.OS){
                                         DeviceUtils.OSType.UNKNOWN ->   0
                                         else  -> getStatusBarHeight()
        }
        // Requires the view to already have layout params; reassigning them through the setter
        // makes the view request a new layout.
        topViewParams.height = statusHeight
        statusPaddingView.layoutParams = topViewParams
    }

    /**
     * 设置状态栏透明
     *
     * @return window 为空时返回 false
     */
    @SuppressLint("InlinedApi")
    fun setTransparentStatusBar(window: Window?): Boolean {
        window ?: return false
        // Needed for the statusBarColor assignment to be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Vendor ROMs get the translucent-status flag; others lay content out behind the status
        // bar, ORing into the existing visibility bits.
        if (DeviceUtils.OS == DeviceUtils.OSType.MIUI || DeviceUtils.OS == DeviceUtils.OSType.FLYME) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        } else {
            window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        return true
    }

    /**
     * 设置状态栏透明及模式
     *
     * @param isLightMode 为 true 时以 state 0 调用 [setLightStatusBar]，否则以 1 调用
     */
    fun applyStatusBarStyle(window: Window?, isLightMode: Boolean): Boolean {

        // && short-circuits, so a null window returns false before setLightStatusBar runs;
        // isLightMode true gives state 0, clearing the dark-icon flag.
        return if (isLightMode) {
            (setTransparentStatusBar(window) && setLightStatusBar(window, 0))
        } else {
            (setTransparentStatusBar(window) && setLightStatusBar(window, 1))
        }
    }

    /**
     * 设置导航栏透明
     *
     * @param isLightMode 为 true 时清除浅色导航栏标志，否则设置
     */
    fun setTransparentNavigationBar(window: Window, isLightMode: Boolean) {
        // From API 29 this stops the system adding a contrast scrim behind the transparent
        // navigation bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        // Cleared because the translucent-navigation flag makes navigationBarColor ignored.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val option = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        window.decorView.systemUiVisibility = option
        window.navigationBarColor = Color.TRANSPARENT
        // The light navigation flag needs API 26; each branch re-reads the visibility so the
        // layout flag set above survives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isLightMode) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }
}
