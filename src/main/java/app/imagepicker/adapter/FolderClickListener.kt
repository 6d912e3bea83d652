/*
 * Forwards a row tap to the adapter's callback with the name of the folder bound to that row.
 */
package app.imagepicker.adapter

import android.view.View
import media.folder.FolderItem

class FolderClickListener(private val adapter: FolderAdapter, private val folder: FolderItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.folderClickListener(folder.folderName)
    }
}
