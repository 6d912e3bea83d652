package app.profile.account

import androidx.lifecycle.lifecycleScope
import f.f.d.log.debug.DebugLogger
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.router.Router
import com.beltavia.profile.account.DeleteAccountActivity
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.launch

/**
 * 执行注销账户的流程
 */
class DeleteAccountAction(
    private val activity: DeleteAccountActivity,
) : () -> Unit {
    override fun invoke() {
        // Runs in the activity's lifecycle scope, so the request is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            DebugLogger(emptyMap()).debug("DeleteAccount/ConfirmClicked")

            // Only TutorApiException is caught and logged; after it, nothing is logged out.
            try {
                // 1. 调用接口，发送注销请求
                activity.repo.value.deleteAccount()
            } catch (e: TutorApiException) {
                val logger = DebugLogger(emptyMap())
                logger.put("message", e.message)
                logger.debug("DeleteAccount/Failed")
                // The account still stands: the user stays logged in on this page.
                return@launch
            }


            DebugLogger(emptyMap()).debug("DeleteAccount/Success")

            // 2. 清除本地的账号信息，注销登录状态
            ServiceLocator.resolve(SessionManager::class.java).logout()

            // 3. 跳转首页
            Router.startActivity(activity, "iht://homepage")
        }
    }
}
