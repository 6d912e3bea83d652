/*
 * Shows a bottom popup for changing the avatar, with a solid color drawable as its blurred
 * background. inflateContent fills the content stub and builds a DeleteWarningBinding from checked
 * children, and onViewCreated then wires the dismiss and confirm listeners. launchPhotoPicker
 * opens the photo picker route and delivers its result to ImagePickResultListener. A second
 * launcher routes its results to ModifyAvatarResultListener.
 */
package com.beltavia.profile.avatar

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.account.avoidNavigationBar
import app.context.AppContextHolder
import app.tutor.res.ColorRes
import app.profile.LayoutIds
import app.profile.ViewIds
import app.profile.avatar.ImagePickResultListener
import app.profile.avatar.ModifyAvatarConfirmListener
import app.profile.avatar.ModifyAvatarDismissListener
import app.profile.avatar.ModifyAvatarResultListener
import app.profile.databinding.DeleteWarningBinding
import app.router.Router
import app.util.DisplayUtils
import com.beltavia.fragment.BottomPopupFragment
import com.beltavia.router.TransitionAnimStyle

class ModifyAvatarFragment : BottomPopupFragment() {

    private lateinit var binding: DeleteWarningBinding

    /**
     * Built once at construction from the app-wide resources, so it does not need the fragment
     * attached; getBlurBackground returns this same instance every time.
     */
    private val placeholderDrawable: Drawable =
        ColorDrawable(
            ResourcesCompat.getColor(
                AppContextHolder.instance.resources,
                ColorRes.tutor_color_std_C013,
                null
            )
        )

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val photoPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultListener(this))

    /**
     * Internal, so module code holding this fragment can launch it; its results go to
     * ModifyAvatarResultListener.
     */
    internal val filePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ModifyAvatarResultListener(this))

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getBlurBackground(): Drawable? {
        return placeholderDrawable
    }

    override fun inflateContent(contentViewStub: ViewStub): View {
        // The layout must be set before inflate(), and a ViewStub can be inflated only once
        // because inflating removes it from its parent.
        contentViewStub.setLayoutResource(LayoutIds.iht_modify_avatar_fragment)
        val inflate = contentViewStub.inflate()

        // Looks up a child view and fails with its resource name when the layout lacks it
        fun <T : View> findRequired(id: Int): T =
            inflate.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))

        val cancelButton = findRequired<View>(ViewIds.cancelButton)
        val contentBgView = findRequired<View>(ViewIds.contentBgView)
        val descView = findRequired<View>(ViewIds.descView)
        val dividerView = findRequired<View>(ViewIds.dividerView)
        val selectPhotos = findRequired<View>(ViewIds.selectPhotos)
        // The positional arguments must follow the DeleteWarningBinding constructor order.
        binding = DeleteWarningBinding(
            inflate as ConstraintLayout,
            cancelButton as android.widget.TextView,
            contentBgView,
            descView as android.widget.TextView,
            dividerView,
            selectPhotos as android.widget.TextView,
        )
        return inflate
    }

    fun launchPhotoPicker() {
        // Minimum and maximum counts of 1 ask the picker for exactly one photo, and the result
        // comes back through photoPickerLauncher.
        Router.startFromFragment(
            this,
            "iht://photos/picker",
            photoPickerLauncher,
            Bundle().apply { putInt("min_select_photo_count", 1); putInt("max_select_photo_count", 1) },
            animStyle = TransitionAnimStyle.MODAL.styleValue
        )
    }

    /**
     * Returns true after finishing, marking the back press as handled by this popup.
     */
    override fun onBackPressed(): Boolean {
        finish()
        finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.setOnClickListener(ModifyAvatarDismissListener(this))
        binding.descView.setOnClickListener(ModifyAvatarConfirmListener(this))
        // 20dp in pixels, truncated toward zero: at density 2.625 that is 52.5, which gives 52.
        avoidNavigationBar(binding.titleView, (20 * DisplayUtils.displayMetrics().density).toInt())
    }
}
