/*
 * Builds a new main-looper Handler on each call.
 */
package com.beltavia.select.photos.picker

import android.os.Handler
import android.os.Looper

internal val MainLooperHandlerFactory: () -> Handler = {
    Handler(Looper.getMainLooper())
}
