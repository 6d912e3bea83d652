/*
 * Turns the adapter's scale callback into page state: true at zoom 1 or below, false once zoomed
 * in.
 */
package app.imagedetail

import com.beltavia.generated.images.detail.ImageDetailFragment

/**
 * [ImageDetailAdapter] 的 `scaleListener`：缩放不大于 1 时标记为页面展示状态。
 *
 */
internal class ScaleChangeLambda(
    private val fragment: ImageDetailFragment,
) : (Float) -> Unit {
    override fun invoke(scale: Float) {
        fragment.viewModel.pageDisplayedState.value = scale <= 1f
    }
}
