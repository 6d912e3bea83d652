/*
 * Reacts to content changes, delivered on the given handler, by invoking the trigger's callback;
 * the selfChange flag is ignored.
 */
package app.imagepicker

import android.database.ContentObserver
import android.os.Handler
import com.beltavia.select.photos.picker.ContentObserverTrigger

class ImageChangeObserver(
    private val trigger: ContentObserverTrigger,
    handler: Handler) : ContentObserver(handler) {

  override fun onChange(selfChange: Boolean) {
    trigger.callback.invoke()
  }
}
