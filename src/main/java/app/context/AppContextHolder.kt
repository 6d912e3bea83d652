package app.context

import android.app.Application

object AppContextHolder {

    /**
     * Must be assigned before the first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: Application

}
