/*
 * Registers an image-collection observer when the lifecycle is created, and on destroy unregisters
 * it and clears queued main-thread messages; other events are ignored. The observer and
 * main-looper handler are created lazily on first use, and the observer receives this trigger,
 * which carries the callback.
 */
package com.beltavia.select.photos.picker

import android.content.ContentResolver
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.imagepicker.ImageChangeObserver

class ContentObserverTrigger(
    private val contentResolver: ContentResolver,
    val callback: () -> Unit
) : LifecycleEventObserver {

    private val mainHandler by lazy(MainLooperHandlerFactory)

    private val contentObserver by lazy { ImageChangeObserver(this, mainHandler) }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // With true, notifications for this collection URI, its ancestors and its
            // descendants arrive.
            Lifecycle.Event.ON_CREATE -> contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver
            )

            Lifecycle.Event.ON_DESTROY -> {
                contentResolver.unregisterContentObserver(contentObserver)
                // Drops any messages still queued on the handler, so none runs after destroy.
                mainHandler.removeCallbacksAndMessages(null)
            }

            else -> {}
        }
    }

}
