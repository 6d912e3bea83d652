/*
 * Dispatches each ShareAction it receives to the fragment it was built with: scroll resets, router
 * navigations, profile-edit routes, share requests and deferred task-result handling. When passed
 * to collect, it handles values one at a time in emission order, and each branch runs on the
 * collecting coroutine. Several branches pass one of the fragment's result launchers to the
 * navigation call, so that screen's result returns to the fragment.
 */
package com.beltavia.home.images

import androidx.core.os.bundleOf
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle

import app.albumimages.ModelHostHolder
import app.album.share.TaskResultRunnable
import app.album.share2.ShareAction
import app.router.Router

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns UI events of the album images screen into navigation and list updates.
 */
class UiEventCollector(private val fragment: AlbumImagesFragment) :
    FlowCollector<ShareAction> {

    override suspend fun emit(value: ShareAction) {
        when (value) {
            // CloseAction has no effect in this collector.
            ShareAction.CloseAction -> Unit
            is ShareAction.ResetAction -> {
                // Scrolls the task list back to position 0 so that a reset shows the top of the
                // list.
                fragment.binding.tasksContainer.scrollToPosition(0)
            }
            is ShareAction.RouterAction -> {
                // Navigates to the URL carried by the action itself rather than to a fixed route.
                Router.startFromFragment(
                    fragment,
                    url = value.routerUrl
                )
            }
            is ShareAction.CountdownAction -> {
                // Opens the wait screen with the task id and remaining minutes, and tags the
                // source as home through keyfrom.
                Router.startFromFragment(
                    fragment,
                    "iht://wait/generate",
                    arguments = bundleOf(
                        "task_id" to value.taskId,
                        "waiting_task_remain_minutes" to value.remainMins,
                        "keyfrom" to "home"
                    )
                )
            }
            is ShareAction.ImageClickedAction -> {
                // Passes countResultLauncher so the detail screen's result is delivered back to
                // this fragment.
                Router.startFromFragment(
                    fragment,
                    "iht://generated/image/detail",
                    fragment.countResultLauncher,
                    arguments = bundleOf(
                        "clicked_image_id" to value.clickedImageId,
                        "total_images_count" to value.totalCount,
                        "keyfrom" to "home"
                    ),
                )
            }
            is ShareAction.CoinHistoryAction -> {
                // Uses the fragment's openRoute helper with a relative route, unlike the full iht
                // URLs given to Router above, and passes a flag asking the history screen to hide
                // its add-coin button.
                AlbumImagesFragment.openRoute(
                    fragment,
                    "payment/coin/history",
                    args = bundleOf(
                        "keyfrom" to "home",
                        "should_hide_add_coin_btn" to true
                    )
                )
            }
            is ShareAction.ResetModelAction -> {
                AlbumImagesFragment.openRoute(
                    fragment,
                    "model/reset",
                    args = bundleOf("keyfrom" to "home")
                )
            }
            is ShareAction.NicknameAction -> {
                // Nickname and avatar edits share userInfoLauncher, so both report back through
                // the same result callback.
                AlbumImagesFragment.openRoute(
                    fragment,
                    route = "modify/nickname",
                    activityResultLauncher = fragment.userInfoLauncher
                )
            }
            is ShareAction.AvatarAction -> {
                AlbumImagesFragment.openRoute(
                    fragment,
                    route = "modify/avtar",
                    activityResultLauncher = fragment.userInfoLauncher
                )
            }
            is ShareAction.ShareImagesAction -> {
                // The safe call skips sharing entirely when ModelHostHolder has no host, and
                // completion is reported through shareFinishedLauncher.
                ModelHostHolder.host?.shareToMiniProgram(
                    fragment,
                    value.imageIds,
                    value.source,
                    value.imageSize,
                    fragment.shareFinishedLauncher
                )
            }
            is ShareAction.TaskAction -> {
                // When checkResumed is set, the task is handled only if the fragment is at least
                // RESUMED; otherwise the event is dropped, not queued.
                if (!value.checkResumed || fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    // Defers TaskResultRunnable until just before the task list's next draw, so it
                    // runs against laid-out views, and the listener removes itself after one call.
                    OneShotPreDrawListener.add(
                        fragment.binding.tasksContainer,
                        TaskResultRunnable(
                            view = fragment.binding.tasksContainer,
                            fragment = fragment,
                            task = value
                        )
                    )
                }
            }
        }
    }

}
