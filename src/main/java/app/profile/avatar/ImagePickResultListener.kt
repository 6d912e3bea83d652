/*
 * Receives the photo picker's result, takes the first selected image and opens the clip page for
 * it through the router. The clip page is launched with the fragment's filePickerLauncher, so its
 * result comes back through that launcher.
 */
package app.profile.avatar

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.common.model.MediaImage
import app.router.Router
import com.beltavia.profile.avatar.ModifyAvatarFragment

/**
 * 接收照片选择页面传递回来的数据
 */
class ImagePickResultListener(
    private val fragment: ModifyAvatarFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Cancelled or failed picks are ignored.
        if (result.resultCode != Activity.RESULT_OK) return

        // Android 13 and later use the typed getSerializableExtra overload, while older versions
        // cast the untyped result.
        val image = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.data?.getSerializableExtra(
                "selected_images", Array<MediaImage>::class.java
            )
        } else {
            result.data?.getSerializableExtra("selected_images")
                    // A missing extra, a wrong type or an empty array all return without
                    // navigating.
                    as? Array<MediaImage>
        }?.firstOrNull() ?: return

        val selectedUri = image.uri.toString()
        val param = Bundle().apply {
            // The image reaches the clip page as a URI string under image_uri.
            putString("image_uri", selectedUri)
        }
        Router.startFromFragment(fragment, "iht://clip/avtar", fragment.filePickerLauncher, param)
    }
}
