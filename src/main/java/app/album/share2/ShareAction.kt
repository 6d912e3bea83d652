/*
 * Closed set of actions a screen can dispatch, some carrying payloads such as a clicked image id
 * with a total count, a task id, a router URL or images to share.
 */
package app.album.share2

sealed interface ShareAction {
    class CoinHistoryAction : ShareAction

    class ImageClickedAction(val clickedImageId: String?, val totalCount: Int) : ShareAction

    class TaskAction(val taskId: Int, val checkResumed: Boolean = false) : ShareAction

    class AvatarAction : ShareAction

    class NicknameAction : ShareAction

    class RouterAction(val routerUrl: String) : ShareAction

    class ResetModelAction : ShareAction

    class CountdownAction(val taskId: Int, val remainMins: Int) : ShareAction

    object CloseAction : ShareAction

    class ResetAction : ShareAction

    class ShareImagesAction(
        val imageIds: List<String>,
        val source: String,
        val imageSize: Int
    ) : ShareAction
}
