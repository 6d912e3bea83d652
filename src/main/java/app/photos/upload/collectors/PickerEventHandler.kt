/*
 * Maps each UploadAction collected from the flow to an effect on the owning PhotosUploadPage.
 * Select opens the picker route through the owner's imagePickerLauncher, with the selection limits
 * and current image URIs packed in a Bundle. Dismiss shows a confirm dialog whose two buttons run
 * StartUploadAction or ResetUploadAction. AddPhoto and Remove both call onUploadedImagesUpdated:
 * AddPhoto passes an empty array and Remove passes the action's ID array. Any other action type is
 * ignored.
 */
package app.photos.upload.collectors

import android.os.Bundle
import app.common.resource.ResourceUtils
import app.upload.photos.StringIds
import app.router.Router
import com.beltavia.router.TransitionAnimStyle
import kotlinx.coroutines.flow.FlowCollector

/**
 * 发射处理上传照片的不同动作事件
 * 继承自 FlowCollector 接口，用于收集数据流并进行异步操作处理
 * @param owner 维护页面(PhotosUploadPage)实例对象
 * @property owner 维护页面(PhotosUploadPage)实例对象
 */
class PickerEventHandler(private val owner: PhotosUploadPage) : FlowCollector<UploadAction> {
    /**
     * 接收 UploadAction 的数据流，并根据不同 UploadAction 实例返回数据
     * 并且根据实例指定不同的处理逻辑
     */
    override suspend fun emit(value: UploadAction) {
        // Read once per action because both the Select branch, which hosts the route, and the
        // Dismiss branch, which hosts the dialog, need it.
        val fragment = owner.fragment
        // 处理接收 UploadAction.Select 类型的流数据，用路由的方式打开 ImagePickerFragment 页面
        if (value is UploadAction.Select) {
            // May be null, and it is passed into the bundle as is.
            val text: Array<String>? = value.selectedImageUris
            // Create bundle information
            val bundle = Bundle().apply {
                // Both selection bounds are copied from the action unchanged; this handler does
                // not compare them.
                putInt("min_select_photo_count", value.minCount)
                putInt("max_select_photo_count", value.maxCount)
                // This is the same key that PickerResultListener reads the returned image array
                // from.
                putStringArray("selected_images", text)
            }
            // Router and start to open picker fragment
            Router.startFromFragment(
                fragment,
                "iht://photos/picker",
                launcher = owner.imagePickerLauncher,
                arguments = bundle,
                animStyle = TransitionAnimStyle.MODAL.styleValue
            )
        } else if (value is UploadAction.Dismiss) {
            // 处理接收 UploadAction.Dismiss 的数据流，弹出修改锚点的确认框
            fragment.showConfirmDialog(
                title = ResourceUtils.getString(StringIds.iht_upload_photos_modify_anchor_confirm_title),
                cancelText = ResourceUtils.getString(StringIds.iht_upload_photos_modify_anchor_confirm_ok),
                cancelAction = StartUploadAction(owner),
                confirmText = ResourceUtils.getString(StringIds.iht_upload_photos_modify_anchor_confirm_cancel),
                confirmAction = ResetUploadAction(owner)
            )
        } else if (value is UploadAction.AddPhoto) {
            // 处理接收 UploadAction.AddPhoto 的数据流
            owner.onUploadedImagesUpdated(emptyArray())
        } else if (value is UploadAction.Remove) {
            // 更新图片ID展示选择框
            owner.onUploadedImagesUpdated(value.imageIds)
        }
    }
}
