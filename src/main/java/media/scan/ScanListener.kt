/*
 * Callbacks for a scan: either the folder-to-images map or the error thrown.
 */
package media.scan

import android.util.ArrayMap
import app.common.model.MediaImage

interface ScanListener {
    fun onResult(folders: ArrayMap<String, MutableList<MediaImage>>)
    fun onError(error: Throwable)
}
