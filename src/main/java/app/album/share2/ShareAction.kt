package app.album.share2

/**
 * Most members are data-less classes, so two instances never compare equal; CloseAction is one
 * shared object.
 */
sealed interface ShareAction {
    class NoneAction : ShareAction

    class ImageClickedAction(val clickedImageId: String?, val totalCount: Int) : ShareAction

    class TaskAction(val taskId: Int, val checkResumed: Boolean = false) : ShareAction

    class DismissAction : ShareAction

    class CancelAction : ShareAction

    class RouterAction(val routerUrl: String) : ShareAction

    class ShowAction : ShareAction

    class CountdownAction(val taskId: Int, val remainMins: Int) : ShareAction

    object CloseAction : ShareAction

    class ResetAction : ShareAction

    class ShareImagesAction(
        val imageIds: List<String>,
        val source: String,
        val imageSize: Int
    ) : ShareAction
}
