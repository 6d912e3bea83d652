/*
 * Maps each AnchorState from a state flow to a UI action on the anchor-photo screen. The actions
 * are fading in a subtitle with a camera-permission request, opening the photo picker, showing or
 * hiding loading, offering a retry dialog, navigating to anchor options, or clearing the previews.
 * One handler receives every emission in order while observe() suspends.
 */
package app.anchor.photo

import android.os.Bundle
import android.view.View
import app.common.resource.ResourceUtils
import app.upload.photos.StringIds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import permission.PermissionGroup

class UploadEventObserver(
    private val flow: StateFlow<AnchorState>,
    private val screen: AnchorPhotosScreen,
) {
    /**
     * Collecting a StateFlow never completes normally, so this returns only through cancellation
     * or an exception thrown by the handler.
     */
    suspend fun observe() {
        flow.collect(UploadEventHandler(screen))
    }

    class UploadEventHandler(
        private val screen: AnchorPhotosScreen
    ) : FlowCollector<AnchorState> {
        override suspend fun emit(value: AnchorState) {
            // StateFlow skips a value equal to its current one, so assigning the same object state
            // twice, such as IdleState, runs its branch only once.
            when (value) {
                is AnchorState.ErrorState -> {
                    screen.binding?.subtitleText?.apply {
                        visibility = View.VISIBLE
                        // Starting at alpha 0 makes the subtitle fade in instead of appearing at
                        // once.
                        alpha = 0.0f
                        animate().alpha(1.0f).start()
                        // The request sits inside the apply, so it is skipped whenever binding or
                        // subtitleText is null.
                        screen.permissionHelper.request(
                            PermissionGroup.Camera,
                            CameraPermissionCallback(screen)
                        )
                    }
                }
                is AnchorState.LoadingState -> {
                    // Picker arguments: exactly one photo, nothing preselected
                    val args = Bundle()
                    args.putInt("min_select_photo_count", 1)
                    args.putInt("max_select_photo_count", 1)
                    args.putStringArray("selected_images", null)
                    screen.navigate(
                        "photos/picker",
                        screen.pickerLauncher,
                        args
                    )
                }
                is AnchorState.SuccessState -> {
                    // Closes any loading indicator that DismissState opened before the success
                    // callback runs.
                    screen.fragment.dismissLoading()
                    screen.onSuccess(value.preTaskId, value.anchorItem, value.items)
                }
                AnchorState.CancelledState -> { }
                AnchorState.DismissState -> {
                    screen.fragment.showLoading(ResourceUtils.getString(StringIds.iht_upload_anchor_photo_uploading))
                }
                is AnchorState.PhotoSourceState -> {
                    screen.fragment.dismissLoading()
                    // The retry button runs ResultDispatchAction with this failed state, and the
                    // dialog can be dismissed without retrying.
                    screen.fragment.showDialog(
                        ResourceUtils.getString(StringIds.iht_upload_anchor_photo_upload_failed),
                        positiveText = ResourceUtils.getString(StringIds.iht_upload_anchor_photo_upload_retry),
                        positiveAction = ResultDispatchAction(screen, value),
                        cancelable = true,
                    )
                }
                is AnchorState.EmptyState -> {
                    screen.navigate("modify/anchor/option", null, null)
                }
                AnchorState.IdleState -> {
                    // Reset both photo previews
                    screen.binding?.anchorPhotoView?.let { anchorPhotoView ->
                        anchorPhotoView.binding.originView.setPhotos(null, null, true)
                        anchorPhotoView.binding.beautyView.setPhotos(null, null, true)
                    }
                }
            }
        }
    }
}
