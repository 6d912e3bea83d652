package app.album.share

import androidx.recyclerview.widget.GridLayoutManager
import app.common.list.adapter.WrapperAdapter
import com.beltavia.home.images.AlbumImagesFragment

class AlbumSpanSizeLookup(private val fragment: AlbumImagesFragment) : GridLayoutManager.SpanSizeLookup() {
  // Content items take one column; headers and other rows span the full width of 3.
  override fun getSpanSize(position: Int): Int {
    val tasksContainer = fragment.binding.tasksContainer
    val adapter = tasksContainer.adapter as? WrapperAdapter<*>
    // Positions are shifted past the header rows, so with 2 headers position 2 is content index 0.
    // Without a WrapperAdapter every row spans all 3 columns.
    val inContent = adapter != null &&
        position - adapter.headers.size in 0 until adapter.innerAdapter.itemCount
    if (!inContent) {
      return 3
    }
    return 1
  }
}
