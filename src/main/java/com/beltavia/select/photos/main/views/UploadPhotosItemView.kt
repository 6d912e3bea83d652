/*
 * Shows one upload slot. It inflates its layout, binds the child views and rounds the photo and
 * overlay corners. bindItem maps the arguments and detection result onto overlay alpha, reason
 * text, add icon, throttled click, image and a looping detecting animation. The animator is kept
 * in a field so a later bind or detach can cancel it, and attach restarts it only while the
 * detecting view is shown.
 */
package com.beltavia.select.photos.main.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.account.clipRoundCorner
import app.photos.upload.collectors.isInvalid
import app.context.AppContextHolder
import app.upload.photos.LayoutIds
import app.upload.photos.ViewIds
import app.photos.binding.UploadFooterBinding
import app.image.upload2.DetectionResult
import app.photos.click.ClickInvoker
import app.photos.click.UploadItemAnimatorListener
import app.photos.upload.collectors.UploadPhotosArgs
import kotlin.jvm.internal.Ref

class UploadPhotosItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    internal val binding: UploadFooterBinding
    private var detectingAnimator: Animator? = null

    init {
        // With this as root, the layout's views attach directly to this ConstraintLayout before
        // the lookups below.
        LayoutInflater.from(context).inflate(LayoutIds.iht_upload_photos_item, this)
        // Each lookup throws NullPointerException naming the resource if the layout lacks that id,
        // so a layout mismatch fails at construction.
        binding = UploadFooterBinding(
            root = this,
            divider = findViewById<View>(ViewIds.coverView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(ViewIds.coverView)
                ),
            imageView = findViewById<ImageView>(ViewIds.defaultView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(ViewIds.defaultView)
                ),
            bottomView = findViewById<View>(ViewIds.detectingView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(ViewIds.detectingView)
                ),
            titleText = findViewById<TextView>(ViewIds.invalidDescView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(ViewIds.invalidDescView)
                ),
            uploadContent = findViewById<UploadPhotosContentView>(ViewIds.photoView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(ViewIds.photoView)
                )
        )
        // Children may draw past their own bounds instead of being clipped by this layout.
        clipChildren = false
        // The radius is 6 dp in pixels, e.g. 18 px at density 3.
        clipRoundCorner(
            binding.uploadContent,
            AppContextHolder.instance.resources.displayMetrics.density * 6f
        )
        clipRoundCorner(
            binding.divider,
            AppContextHolder.instance.resources.displayMetrics.density * 6f
        )
        // Fills the parent's width when the view is added without explicit params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Any vertical scaling of the detecting view grows from its top edge.
        binding.bottomView.pivotY = 0f
    }

    /**
     * Declared after the init block, so binding is already assigned when this runs. It is read
     * on each access, so it follows the photo shown.
     */
    val showingImageUri: String? get() = binding.uploadContent.showingImageUri

    fun bindItem(curArgs: UploadPhotosArgs?, onAddClicked: (() -> Unit)?) {
        // Null args give an opaque cover, an invalid result 0.75, and every other result hides the
        // cover.
        binding.divider.alpha =
            if (curArgs == null) {
                1f
            } else if (isInvalid(curArgs.detectionResult)) {
                0.75f
            } else {
                0f
            }

        // Text is set only for an InvalidImage result with a type, otherwise cleared to null.
        binding.titleText.text = (curArgs?.detectionResult as? DetectionResult.InvalidImage)?.type?.desc()
        binding.imageView.isVisible = onAddClicked != null
        // A new listener with a fresh LongRef is made on each bind, so the one-second window
        // restarts with every bind.
        binding.root.setOnClickListener(
            ThrottledClickListener(
                Ref.LongRef(),
                1000L,
                ClickInvoker(onAddClicked),
                binding.root
            )
        )
        // Null args or a null enabled count as enabled, since only an explicit false disables.
        binding.uploadContent.renderImage(
            curArgs?.id,
            curArgs?.faceRect,
            curArgs?.enabled != false
        )
        // Only Valid or Unprocessed results show the detecting view; null args give false.
        val detecting =
            curArgs?.detectionResult == DetectionResult.Valid || curArgs?.detectionResult == DetectionResult.Unprocessed
        binding.bottomView.isGone = !detecting
        if (detecting) {
            // A running animator is reused, so rebinding while detecting does not stack
            // animations.
            if (detectingAnimator == null || detectingAnimator?.isRunning == false) {
                detectingAnimator = ValueAnimator.ofFloat(0f, 1f).also {
                    it.addUpdateListener(
                        UploadItemAnimatorListener(this)
                    )
                    it.interpolator = AccelerateDecelerateInterpolator()
                    it.duration = 1000L
                    // It repeats until the cancel in the else branch or on detach.
                    it.repeatCount = ValueAnimator.INFINITE
                    it.start()
                }
            }
        } else {
            // The animator stays in the field, but attach restarts it only while bottomView is
            // visible.
            detectingAnimator?.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the detecting animation stopped on detach.
        detectingAnimator?.let {
            // A cancelled animator reports not started, so it restarts here; isStarted stops a
            // double start.
            if (binding.bottomView.isVisible && !it.isStarted) {
                it.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so the infinite animation does not run while detached.
        detectingAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
