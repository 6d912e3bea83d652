package app.common

import android.provider.Settings
import app.context.AppContextHolder

/**
 * The device id sent in request headers, log headers and crash reports. It is read only once the
 * user has agreed to the privacy terms; before that it is empty.
 */
object DeviceId {
    fun get(agreed: Boolean): String =
        if (agreed) Settings.Secure.getString(AppContextHolder.instance.contentResolver, Settings.Secure.ANDROID_ID).orEmpty() else ""
}
