/*
 * Supplies the adapter's item lookup by asking the fragment's view model for the item at a
 * position; the result may be null.
 */
package app.imagedetail

import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.generated.images.detail.ImageDetailFragment

/**
 * [ImageDetailAdapter] 的 `itemOf`：按位置从 ViewModel 取图片项。
 *
 */
internal class ItemOfLambda(
    private val fragment: ImageDetailFragment,
) : (Int) -> AlbumImageItem? {
    override fun invoke(position: Int): AlbumImageItem? = fragment.viewModel.getItem(position)
}
