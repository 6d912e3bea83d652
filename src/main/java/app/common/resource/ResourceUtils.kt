/*
 * Resolves strings and drawables from the resources of the context held by
 * AppContextHolder.instance; getFormattedString substitutes formatArgs into the string's
 * placeholders, and getDrawable passes a null theme.
 */
package app.common.resource

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.context.AppContextHolder

object ResourceUtils {

    /**
     * 获取资源包资源
     */

    @JvmStatic
    fun getString(id: Int): String = AppContextHolder.instance.resources.getString(id)

    /**
     * 获取drawable
     */
    fun getDrawable(id: Int): Drawable? =
        ResourcesCompat.getDrawable(AppContextHolder.instance.resources, id, null)

    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String =
        AppContextHolder.instance.getString(id, *formatArgs)

}
