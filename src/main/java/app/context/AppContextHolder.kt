/*
 * Global Application reference; reading instance before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.context

import android.app.Application

object AppContextHolder {

    @JvmStatic
    lateinit var instance: Application

}
