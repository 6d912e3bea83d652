/*
 * Shows a bottom popup that previews a set of shared images, with share, save-to-album and cancel
 * actions. The image URIs and a reward coin count come from the fragment arguments; the fragment
 * closes at once if no URIs are given. Two independent async paths, the image rendering callbacks
 * and the text fetch stored in qrCodeUrl, each call showContentWhenReady, so the content replaces
 * the loading view only once both have finished. captureContentBitmap snapshots the laid-out
 * content container into a bitmap that is cached for later calls.
 */
package com.beltavia.share.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import android.content.ClipData
import android.content.ClipboardManager
import app.context.AppContextHolder
import app.analytics.track.LogExtras
import app.common.resource.StatusBarUtils
import app.share.ShareLayoutIds
import app.share.ShareStringIds
import app.share.TextSourceRegistry
import app.share.databinding.ShareImagesFragmentBinding
import app.share.image.listener.DismissClickListener
import app.share.image.listener.SaveAlbumClickListener
import app.share.image.listener.ShareButtonClickListener
import app.share.image.listener.ShareImagesReadyAction
import com.beltavia.fragment.BottomPopupFragment
import com.beltavia.permission.PermissionHelper
import kotlinx.coroutines.launch

class ShareImagesFragment : BottomPopupFragment() {
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 当分享弹框和内容准备好了就展示内容，否则只展示进度条。
         */
        fun ShareImagesFragment.showContentWhenReady() {
            // 内容已加载完成，且所有图片都已加载成功
            if (this.qrCodeUrl != null && selectedImages.size >= imageUris?.size ?: 0) {
                // Both async paths call this, so whichever finishes last flips the views; e.g.
                // with three URIs it needs a non-null qrCodeUrl and three distinct loaded entries
                // in selectedImages.
                shareBinding.loadingView.visibility = View.GONE
                shareBinding.contentViewGroup.visibility = View.VISIBLE
                slideIn(ShareImagesReadyAction(this))
            }
        }

        /**
         * Reuses contentBitmap if already set; otherwise allocates a bitmap at the container's
         * current size and draws the container into it. Bitmap.createBitmap throws if width or
         * height is 0, so the container must already be laid out.
         */
        fun ShareImagesFragment.captureContentBitmap() {
            val layout = shareBinding.contentContainer
            val bitmap = this.contentBitmap ?: Bitmap.createBitmap(
                    layout.width,
                    layout.height,
                    Bitmap.Config.ARGB_8888
            )
            // Drawing happens only on the first capture, so later changes to the layout are not
            // reflected in the cached bitmap.
            if (contentBitmap == null) {
                val canvas = Canvas(bitmap)
                layout.draw(canvas)
            }
            contentBitmap = bitmap
        }
    }

    /**
     * Assigned in inflateContent; reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareBinding: ShareImagesFragmentBinding
    lateinit var permissionHelper: PermissionHelper
    private var imageUris: Array<String>? = null
    private var qrCodeUrl: String? = null
    /**
     * Holds each distinct string reported by the image rendering callback; its size is compared
     * against imageUris to decide readiness.
     */
    private val selectedImages by lazy { mutableListOf<String>() }
    var savedImagePath: String? = null
    private var rewardCoinCount = 0
    /**
     * Cached snapshot of the content container, filled by captureContentBitmap and public so other
     * classes can read it.
     */
    var contentBitmap: Bitmap? = null
    private val backgroundDrawable: Drawable = ColorDrawable(Color.parseColor("#E6070707"))

    override fun getBlurBackground(): Drawable {
        return backgroundDrawable
    }

    override fun isActive(): Boolean {
        return true
    }

    override fun isAnimated(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUris = arguments?.getStringArray("share_image_uris")

        // Returning here leaves permissionHelper uninitialized and starts no clipboard coroutine.
        if (imageUris == null || imageUris!!.isEmpty()) {
            finish()
            return
        }

        // Bundle.getInt yields 0 for a missing key, and the elvis covers null arguments, so the
        // count defaults to 0.
        rewardCoinCount = arguments?.getInt("share_reward_coin_count") ?: 0
        permissionHelper = PermissionHelper(this@ShareImagesFragment)
        lifecycleScope.launch {
            val text = TextSourceRegistry.source?.resolveDefaultText()
            if (text != null) {
                // The clipboard write is skipped when no default text resolves.
                context?.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("", text))
            }
            // Assigned even when text is null, overwriting any earlier value.
            savedImagePath = text
        }

    }

    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.layoutResource = ShareLayoutIds.iht_share_images_fragment
        val content = contentViewStub.inflate()
        shareBinding = ShareImagesFragmentBinding.bind(content)
        shareBinding.apply {
            root.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
            // Runs on the fragment's lifecycleScope, so it is cancelled if the fragment is
            // destroyed before the fetch returns.
            lifecycleScope.launch {
                qrCodeUrl = TextSourceRegistry.fetchText(shareBinding)
                showContentWhenReady()
            }
        }
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.adjustStatusPadding(shareBinding.statusBarPaddingView)
        shareBinding.apply {
            // INVISIBLE rather than GONE keeps the content measured and laid out while hidden
            // behind the loading view.
            contentViewGroup.visibility = View.INVISIBLE
            loadingView.visibility = View.VISIBLE
            imagesContainer.renderImages(imageUris) {
                // The contains check ignores repeated callbacks for the same image, so duplicates
                // cannot push the count past the URI total early.
                if (!selectedImages.contains(it)) {
                    selectedImages.add(it)
                }
                showContentWhenReady()
            }
            shareBinding.rewardDescView.apply {
                // The text is set even when the view is hidden, e.g. a count of 0 still formats
                // the reward string.
                visibility = if (rewardCoinCount > 0) View.VISIBLE else View.GONE
                text = AppContextHolder.instance.getString(
                        ShareStringIds.iht_share_reward_desc,
                        this@ShareImagesFragment.rewardCoinCount
                )
            }
            shareBtn.setOnClickListener(
                    ShareButtonClickListener(
                            this@ShareImagesFragment
                    )
            )

            saveAlbumBtn.setOnClickListener(
                    SaveAlbumClickListener(
                            this@ShareImagesFragment
                    )
            )
            cancelBtn.setOnClickListener(
                    DismissClickListener(
                            this@ShareImagesFragment
                    )
            )
            // Reported on each onViewCreated, so a recreated view reports the display event again.
            LogExtras().report("/event/ShareDialog/Display")
        }
    }


}
