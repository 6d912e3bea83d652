/*
 * On a user-info update it computes the view model's anchor result once and then triggers
 * navigation. It returns early when the user is logged out, when a model already exists, or when
 * anchorResult is already set.
 */
package app.upload.photos

import app.log.Logger
import com.elmedor.common.network.model.TutorApiException

class UserInfoUpdatedHandler(private val viewModel: UploadPhotosViewModel) {
    suspend fun onUserInfoUpdated() {
        if (!viewModel.userService.isLoggedIn()) return

        if (viewModel.userService.isModelCreated()) return

        // 幂等性检查：如果已经有anchor结果，跳过重复处理
        if (viewModel.anchorResult != null) {
            Logger.tag("UploadPhotos_AndroidViewModel")
            Logger.logWarning(StringBuilder("onUserInfoUpdated ")
                    .append(viewModel.anchorResult?.tag).toString()
            )
            return
        }

        // 获取检测结果并构建 anchor 结果；
        // 请求失败时使用上次的检测结果，没有则返回 PhotoUploadResult.FailedResult
        val anchor = try {
            val freshResult = viewModel.photoRepo.fetchDetectResult()
            viewModel.detectResult = freshResult
            viewModel.buildAnchorResult(freshResult)
        } catch (e: TutorApiException) {
            val cachedResult = viewModel.detectResult

            cachedResult?.let { viewModel.buildAnchorResult(it) } ?: PhotoUploadResult.FailedResult
        }

        // 更新 ViewModel 状态
        viewModel.anchorResult = anchor
        // If no activity is attached yet, attachActivity performs the navigation later.
        viewModel.launchAnchorUpload()
    }

}
