/*
 * Handles a tap on the HD button. It writes a debug log entry, then runs HdDownloadAction in the
 * view model's coroutine scope, so the download is tied to the view model's lifetime, not the
 * view's.
 */
package app.imagedetail

import android.view.View
import androidx.lifecycle.viewModelScope
import f.f.d.log.debug.DebugLogger
import com.beltavia.generated.images.detail.ImageDetailFragment
import kotlinx.coroutines.launch

/**
 * 高清按钮单击
 * - 负责处理点击事件，上报埋点，并触发下载动作
 *
 * @param fragment 图片详情 Fragment 实例
 */
internal class DownloadHdClickListener(
    private val fragment: ImageDetailFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.let { viewModel ->
            // 1. 上报埋点：点击高清按钮
            DebugLogger(emptyMap()).debug("GeneratedImageDetail/DownloadHD/ClickDownload")
            // 2. 在 ViewModel 作用域内执行下载动作
            viewModel.viewModelScope.launch { HdDownloadAction(viewModel).execute() }
        }
    }
}
