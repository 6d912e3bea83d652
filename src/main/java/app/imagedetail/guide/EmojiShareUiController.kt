/*
 * Drives the share-guide area of an image screen. attachView labels the share button and shows or
 * hides the coin hints by emoji type, then, for emojis, launches ShareEmojiGuideLambda.
 * handleOperation downloads emoji images, caches them as GIFs and routes to the WeChat share page
 * with the cached path. Creating an instance registers the guide route.
 */
package app.imagedetail.guide

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.common.resource.ResourceUtils
import app.config.ChannelHolder
import app.image.download.ImageDownloader
import app.imagedetail.databinding.ShareGuideBinding
import app.imagedetail.guide.binding.ShareGuideHolder
import app.imagedetail.res.ImageStringIds
import app.imagedetail.res.ShareUiController
import app.router.Router
import app.share.ImageShareHelper
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.environment.AppChannel
import com.beltavia.fragment.BaseFragment
import com.beltavia.generated.images.china.ShareEmojiGuideFragment
import com.beltavia.image.MimeType
import com.beltavia.router.TransitionAnimStyle
import images.pick.state.PickAction
import kotlinx.coroutines.launch

public class EmojiShareUiController : ShareUiController {
    /**
     * Cleared by detachView; read through safe calls, so hiding is skipped when it is null.
     */
    public var holder: ShareGuideHolder? = null

    init {
        // Show the guide fragment inside a translucent activity when its route is opened
        Router.register(GUIDE_URI, ShareEmojiGuideFragment::class.java.name, TranslucentReusingActivity::class.java)
    }

    /**
     * Resolved from ServiceLocator on first use, which happens inside the report-button coroutine.
     */
    public val serviceLazy: Lazy<AccountService> = lazy { ServiceLocator.resolve(AccountService::class.java) }

    public override fun attachView(fragment: BaseFragment,
        binding: ShareGuideBinding,
        isEmoji: Boolean,
        onNewViewAdded: (View) -> Unit) {
        binding.coinIconView.visibility = if (!isEmoji) View.VISIBLE else View.GONE
        binding.coinDescView.visibility = if (isEmoji) View.GONE else View.VISIBLE
        val textView = binding.shareBtn
        val str0 = if (isEmoji) {
            ResourceUtils.getString(ImageStringIds.iht_generated_image_share_emoji_btn)
        } else {
            ResourceUtils.getString(ImageStringIds.iht_generated_image_share_btn)
        }
        textView.text = str0
        fragment.lifecycleScope.launch {
            val reportBtn = binding.reportBtn
            // The report entry is only offered on the Huawei channel
            val visible = ChannelHolder.channel == AppChannel.HUAWEI && serviceLazy.value.isNewerThanPublished()
            // Hidden unless both checks pass; the click listener is attached either way.
            reportBtn.visibility = if (visible) View.VISIBLE else View.GONE
            binding.reportBtn.setOnClickListener(ReportClickListener)
        }
        // Non-emoji images hide the guide holder and launch no guide coroutine, but the
        // report-button coroutine above is already running.
        if (!isEmoji) {
            holder?.root?.visibility = View.GONE
            return
        }
        fragment.lifecycleScope.launch {
            ShareEmojiGuideLambda(this@EmojiShareUiController, binding, onNewViewAdded, fragment).invoke(this)
        }
    }

    public override fun detachView() {
        this.holder = null
    }

    /**
     * Non-emoji actions return false and do nothing. Emoji actions return true at once, while the
     * download and navigation continue in the fragment's lifecycle scope.
     */
    public override fun handleOperation(fragment: BaseFragment, op: PickAction.ShowEmojiAction): Boolean {
        if (!op.isEmoji) {
            return false
        }
        fragment.lifecycleScope.launch {
            // A null stream ends the coroutine quietly, so no share page opens.
            val stream = ImageDownloader.downloadStream(op.imageUrl) ?: return@launch
            val localPath = ImageShareHelper.saveStreamToCache(stream, MimeType.GIF)
            val bundle = Bundle()
            bundle.putString("share_image_local_path", localPath)
            // The cached file is always saved and declared as GIF.
            bundle.putString("image_mime_type", MimeType.GIF.desc)
            Router.startFromFragment(
                fragment,
                "iht://wechat/share/image",
                arguments = bundle,
                animStyle = TransitionAnimStyle.NONE.styleValue)
        }
        return true
    }

    public companion object {
        /**
         * Route registered in init that opens the guide fragment.
         */
        public val GUIDE_URI: String = "iht://" + "detail/share/emoji/guide"
    }
}
