/*
 * Shares a WeChat mini program card: buildMessage first attaches a thumbnail, then sets the title,
 * the mini program page path and the release or preview type from arguments and configuration.
 * loadThumbnail draws a loaded preview image centered on a 512 by 410 cover, and falls back to a
 * bundled placeholder drawable when no preview path is given, the image fails to load or the
 * compressed thumbnail is too large. Only a placeholder that cannot be turned into a bitmap makes
 * buildMessage return null, which the base class shows as a failure.
 */
package com.beltavia.share.china.wechat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import app.context.AppContextHolder
import app.common.resource.ResourceUtils
import app.config.DomainViewModel
import app.image.loader.DrawableLoader
import app.share.miniprogram.MiniProgramStringIds
import app.share.miniprogram.MiniProgramDrawableIds
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject

internal class WechatShareMiniProgramFragment : WechatShareFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startShare()
    }

    override suspend fun buildMessage(): WXMediaMessage? =
        WXMediaMessage().run {
            if (!loadThumbnail()) {
                // This returns from buildMessage itself, since run is inline.
                return null
            }

            title = arguments?.getString("share_desc")
                ?: ResourceUtils.getString(MiniProgramStringIds.iht_share_to_mini_program_desc)

            mediaObject = WXMiniProgramObject().apply {
                webpageUrl = "https://app.example/share"
                miniprogramType =
                    if (DomainViewModel.isOnline) {
                        WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                    } else {
                        WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                    }
                userName = "YOUR_MINI_PROGRAM_ID"
                path = arguments?.getString("mini_program_page_path")
                    ?: "/pages/index/index"
            }

            this
        }

    /**
     * True only when the bundled drawable exists and converts to a bitmap at its intrinsic size.
     */
    private fun WXMediaMessage.setPlaceholderThumb() =
        ResourcesCompat.getDrawable(
            AppContextHolder.instance.resources,
            MiniProgramDrawableIds.iht_share_mini_program_preview,
            null,
        )
            ?.run {
                val width = intrinsicWidth
                val height = intrinsicHeight
                toBitmapOrNull(width, height)
            }?.also { thumbBitmap ->
                setThumbImage(thumbBitmap)
            } != null

    private suspend fun WXMediaMessage.loadThumbnail(): Boolean {
        val previewImagePath = arguments?.getString("preview_image_local_path")
        if (previewImagePath.isNullOrBlank()) {
            if (!setPlaceholderThumb()) return false
            return true
        }

        val previewImage = DrawableLoader.loadDrawable(
            AppContextHolder.instance,
            previewImagePath,
            ThumbnailRequestConfig,
        )
        if (previewImage == null) {
            if (!setPlaceholderThumb()) return false
            return true
        }

        // The preview is centered on a fixed-size cover.
        val thumbSize = intArrayOf(512, 410)
        val thumbBitmap = Bitmap.createBitmap(
            thumbSize[0],
            thumbSize[1],
            previewImage.config,
        )
        val canvas = Canvas(thumbBitmap)
        // For example a 400 by 300 preview starts at 56, 55; a side larger than the cover gives a
        // negative offset and is cropped on both sides.
        val left = ((thumbSize[0] - previewImage.width) * 0.5f)
        val top = ((thumbSize[1] - previewImage.height) * 0.5f)
        canvas.drawBitmap(previewImage, left, top, null)
        setThumbImage(thumbBitmap)

        // Too large thumbnails fall back to the bundled preview.
        if (thumbData.size > 65536) {
            if (!setPlaceholderThumb()) return false
            return true
        }

        return true
    }
}
