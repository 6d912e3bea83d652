/*
 * Keeps the current app channel, found by matching a type string against AppChannel entries; an
 * unknown type resets it to DEFAULT.
 */
package app.config

import com.beltavia.environment.AppChannel

object ChannelHolder {
    var channel: AppChannel = AppChannel.DEFAULT

    fun setChannelByType(type: String) {
        val result = AppChannel.values().firstOrNull {
            it.type == type
        } ?: AppChannel.DEFAULT
        channel = result
    }
}
