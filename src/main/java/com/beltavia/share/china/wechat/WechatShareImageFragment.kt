/*
 * Shares a local image file to WeChat: the file path and MIME type come from fragment arguments, a
 * GIF is sent as an emoji object and every other type as an image object. The share starts as soon
 * as the fragment is created, and a successful GIF share is reported as an analytics event.
 */
package com.beltavia.share.china.wechat

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.analytics.track.LogExtras
import com.beltavia.image.MimeType
import com.beltavia.permission.PermissionHelper
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import java.io.File

internal class WechatShareImageFragment : WechatShareFragment() {

    /**
     * Matched against MimeType.desc; a missing or unknown value is treated as JPEG.
     */
    private val mimeTypeLazy = lazy {
        val argument = arguments?.getString("image_mime_type")
        MimeType.values().find { mimeType -> mimeType.desc == argument } ?: MimeType.JPEG
    }

    private lateinit var localPath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localPath = arguments?.getString("share_image_local_path")
            ?.takeIf(String::isNotBlank)
            ?: run {
                finish()
                return
            }
        startShare()
    }

    /**
     * Always returns a message, so the base class's null-message failure does not occur here.
     */
    override suspend fun buildMessage(): WXMediaMessage =
        WXMediaMessage().also { mediaMessage ->
            when (mimeTypeLazy.value) {
                MimeType.GIF -> {
                    mediaMessage.mediaObject =
                        WXEmojiObject().apply {
                            setEmojiPath(localPath.toShareableUri())
                        }
                    mediaMessage.thumbData = ByteArray(1)
                }

                else -> WXImageObject().apply {
                    setImagePath(localPath.toShareableUri())
                }.also { image ->
                    mediaMessage.mediaObject = image
                }
            }
        }

    override fun onShareSuccess() {
        super.onShareSuccess()
        if (mimeTypeLazy.value == MimeType.GIF) {
            LogExtras().report("/event/GeneratedImageDetail/ForwardGIFSuccess")
        }
    }

    // Newer WeChat versions on Android N+ get a content URI with read permission instead of a file path.
    private fun String.toShareableUri() =
        (wxApi?.wxAppSupportAPI ?: 0).takeIf { supportedApiLevel ->
            supportedApiLevel >= 0x27000D00 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        }?.let {
            val uri = PermissionHelper.getUriForFile(requireContext(), File(this))
            // The grant happens while the message is built, before the request is sent.
            requireContext().grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri.toString()
        } ?: this
}
