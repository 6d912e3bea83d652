/*
 * Displays one anchor photo card built from an inflated layout whose child views are collected
 * into an UploadContentBinding during init. The styled content-type attribute decides, once at
 * construction, which of the placeholder icon, bottom bar and prefix icon show and how tall the
 * bottom bar is. bindItem then maps an AnchorItem onto the placeholder, a cover, a looping Lottie
 * loading animation and two UploadPhotosContentView children, one for the original image URI and
 * one for the beauty image URI.
 */
package com.beltavia.select.photos.main.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.context.AppContextHolder
import app.upload.photos.DrawableIds
import app.upload.photos.LayoutIds
import app.upload.photos.StyleableIds
import app.upload.photos.ViewIds
import app.photos.binding.UploadContentBinding
import app.anchor.photo.AnchorItem
import com.airbnb.lottie.LottieAnimationView

class AnchorPhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; every lookup there throws if its view is missing, so each field is
     * non-null afterwards.
     */
    val binding: UploadContentBinding

    /**
     * 绑定数据
     */
    fun bindItem(item: AnchorItem) {
        // The placeholder shows when the item is invalid or has no image URI, which overrides the
        // visibility set from the content type in init; invalid items get the add icon and the
        // rest get the default icon.
        binding.defaultView.also {
            it.isVisible = item.invalid || item.imageUri.isNullOrBlank()
            it.setImageResource(
                if (item.invalid) DrawableIds.iht_upload_anchor_add else DrawableIds.iht_upload_anchor_default,
            )
        }
        // The cover shows only while an image exists but its beauty URI is still null or blank.
        val showCover = item.imageUri?.isNotBlank() == true && item.beautyUri.isNullOrBlank()
        binding.coverView.isVisible = showCover
        // Invalid items never get the loading animation, even when the cover is showing.
        val showBeautyAnim = !item.invalid && showCover
        binding.loadingBeautyAnimView.also {
            it.isVisible = showBeautyAnim
            if (showBeautyAnim) {
                it.repeatCount = ValueAnimator.INFINITE
                it.setAnimation("lottie/beauty/data.json")
                it.playAnimation()
            }
        }
        // The original view receives imageUri and the beauty view receives beautyUri; a null or
        // blank URI clears that view's image.
        binding.originView.renderImage(
            item.imageUri, item.faceRect, item.localPath
        )
        binding.beautyView.renderImage(
            item.beautyUri, item.faceRect, item.localPath,
        )
    }

    init {
        // attachToRoot is true, so the inflated children join this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.iht_anchor_photo_view, this, true)
        binding = UploadContentBinding(
            this,
            findViewById<UploadPhotosContentView>(ViewIds.beautyView) ?: throw assertContentView(ViewIds.beautyView),
            findViewById<LinearLayout>(ViewIds.bottomView) ?: throw assertContentView(ViewIds.bottomView),
            findViewById<View>(ViewIds.coverView) ?: throw assertContentView(ViewIds.coverView),
            findViewById<ImageView>(ViewIds.defaultView) ?: throw assertContentView(ViewIds.defaultView),
            findViewById<LottieAnimationView>(ViewIds.loadingBeautyAnimView)
                ?: throw assertContentView(ViewIds.loadingBeautyAnimView),
            findViewById<TextView>(ViewIds.modifyView) ?: throw assertContentView(ViewIds.modifyView),
            findViewById<UploadPhotosContentView>(ViewIds.originView) ?: throw assertContentView(ViewIds.originView),
            findViewById<ImageView>(ViewIds.prefixView) ?: throw assertContentView(ViewIds.prefixView),
        )
        background = ColorDrawable(
            Color.parseColor("#F5F5F5"),
        )
        // Content type defaults to 0 when unset. Type 1 shows the placeholder and gives the bottom
        // bar 24dp, type 2 shows the bottom bar and prefix icon at 15dp, and any other value hides
        // all three at height 0. For example, at density 3.0 those heights are 72px and 45px.
        val array = context.obtainStyledAttributes(attrs, StyleableIds.AnchorPhotoView)
        try {
            val contentType =
                array.getInt(StyleableIds.AnchorPhotoView_iht_content_type, 0)
            binding.defaultView.isVisible = contentType == 1
            binding.bottomView.isVisible = contentType == 2
            binding.prefixView.isVisible = contentType == 2
            binding.bottomView.updateLayoutParams<ViewGroup.LayoutParams> {
                height = when (contentType) {
                    1 -> (24 * AppContextHolder.instance.resources.displayMetrics.density).toInt()
                    2 -> (15 * AppContextHolder.instance.resources.displayMetrics.density).toInt()
                    else -> 0
                }
            }
        } finally {
            // Recycling in finally releases the TypedArray even if reading the attribute throws.
            array.recycle()
        }
    }

    /**
     * Only builds the exception, with the resource name in its message; each lookup in init throws
     * the result.
     */
    private fun assertContentView(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
