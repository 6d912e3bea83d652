/*
 * Forwards a tap on a card to the holder's itemClickListener, passing the item captured at bind
 * time.
 */
package app.album.adapter

import android.view.View
import com.beltavia.business.common.model.AlbumImageItem

class ImageClickListener(val viewHolder: AlbumImageViewHolder, val albumItem: AlbumImageItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewHolder.itemClickListener(albumItem)
    }
}
