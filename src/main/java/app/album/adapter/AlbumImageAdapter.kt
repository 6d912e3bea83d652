/*
 * Feeds album image items to a RecyclerView list. Each row inflates an image card and gets an
 * AlbumImageViewHolder that carries the click callback and the selection-index lookup passed to
 * this adapter. The diff callback uses the same lookup, so selection changes show up as payloads.
 */
package app.album.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.albumimages.databinding.ImageCardBinding as IhtAlbumImageItemBinding
import app.common.list.adapter.BaseListAdapter
import app.common.list.adapter.BaseViewHolder
import com.beltavia.business.common.model.AlbumImageItem

/**
 * 相册照片列表
 */
class AlbumImageAdapter(val itemClickListener: (AlbumImageItem) -> Unit,
                        val indexOfSelected: (AlbumImageItem) -> Int?)
    : BaseListAdapter<AlbumImageItem>() {

    /**
     * Built once on first use, and the same instance is returned on every later createItemCallback
     * call.
     */
    private val diffCallback by lazy {
        AlbumImageDiffCallback(indexOfSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out AlbumImageItem> {
        val binding = IhtAlbumImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AlbumImageViewHolder(binding, itemClickListener, indexOfSelected)
    }

    override fun createItemCallback(): DiffUtil.ItemCallback<AlbumImageItem> {
        return diffCallback
    }
}
