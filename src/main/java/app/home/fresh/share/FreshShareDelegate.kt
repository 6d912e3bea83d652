/*
 * Implements ModelHost for the Fresh module. getPanel returns a new IhtChinaFreshUserWrapper on
 * every call. shareToMiniProgram asks the lazily resolved BundleService for a share bundle inside
 * the fragment's lifecycle scope, then routes to the mini-program share page through the launcher
 * the caller supplies. The reset callback does nothing.
 */
package app.home.fresh.share

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.albumimages.ModelHost
import app.albumimages.ModelPanel
import app.common.paging.BundleService
import app.common.paging.ServiceLocator
import app.router.Router
import com.beltavia.fragment.BaseFragment
import com.beltavia.home.china.fresh.IhtChinaFreshUserWrapper
import com.beltavia.router.TransitionAnimStyle
import kotlinx.coroutines.launch

/**
 * Fresh 模块的 [ModelHost] 实现：提供新用户包装器，并发起图片分享小程序跳转。
 */
class FreshShareDelegate : ModelHost {

  /**
   * Resolved from ServiceLocator on the first read of value, then reused for later shares by the
   * same delegate.
   */
  val serviceLazy = lazy<BundleService> { ServiceLocator.resolve(BundleService::class.java) }

  /** Fresh 模块专属实现 [IhtChinaFreshUserWrapper] */
  override fun getPanel(): ModelPanel? = IhtChinaFreshUserWrapper()

  override fun shareToMiniProgram(
    fragment: BaseFragment,
    imageIds: List<String>,
    source: String?,
    imageSize: Int,
    launcher: ActivityResultLauncher<Intent>,
  ) {
    // Runs in the fragment's lifecycleScope, so the work stops once that lifecycle is destroyed; a
    // null source reaches the service as an empty string.
    fragment.lifecycleScope.launch {
      val service = serviceLazy.value
      // 由服务构建小程序分享参数，为空时不跳转
      val bundle = service.buildBundle(imageIds, source.orEmpty(), imageSize) ?: return@launch
      // The launcher passes the share screen's result back to the caller, and NONE selects no
      // transition animation.
      Router.startFromFragment(
        fragment,
        "iht://wechat/share/mini/program",
        launcher,
        bundle,
        TransitionAnimStyle.NONE.styleValue,
      )
    }
  }

  override fun onResetRequested(fragment: BaseFragment) {
    // no-op
  }
}
