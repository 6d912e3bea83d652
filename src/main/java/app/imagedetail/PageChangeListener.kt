/*
 * Forwards each page selection from the ViewPager2 to the fragment's view model, passing the newly
 * selected position.
 */
package app.imagedetail

import androidx.viewpager2.widget.ViewPager2
import com.beltavia.generated.images.detail.ImageDetailFragment

internal class PageChangeListener(
    private val fragment: ImageDetailFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.selectItem(position)
    }
}
