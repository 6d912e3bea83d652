/*
 * Handles a tap by launching ApplyStyleAction in the view model's coroutine scope. onClick returns
 * at once and the action runs asynchronously until done or until that scope is cancelled.
 */
package app.imagedetail

import android.view.View
import androidx.lifecycle.viewModelScope
import com.beltavia.generated.images.detail.ImageDetailFragment
import kotlinx.coroutines.launch

/**
 * 单击后在 ViewModel 作用域内执行详情页操作。
 *
 */
internal class ImageDetailActionClickListener(
    private val fragment: ImageDetailFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { ApplyStyleAction(viewModel, fragment).execute() }
    }
}
