/*
 * Shows the share-emoji guide entry on the detail screen unless the disable preference is already
 * true. On the first call it inflates the entry from a view stub, wires the root and close button,
 * and stores the holder in the controller. Later calls then only make the entry visible again. The
 * guide screen is opened through the router only while a second preference is unset.
 */
package app.imagedetail.guide

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.imagedetail.res.ImageDetailViewIds
import app.imagedetail.res.ImageLayoutIds
import app.imagedetail.databinding.ShareGuideBinding
import app.imagedetail.guide.binding.ShareGuideHolder
import app.router.Router
import app.state.AppStateStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.beltavia.fragment.BaseFragment
import com.beltavia.router.TransitionAnimStyle
import kotlinx.coroutines.CoroutineScope

/**
 * 首次进入详情时展示「分享 emoji」引导入口，自动展示一次后写偏好。
 *
 */
internal class ShareEmojiGuideLambda(
    private val holder: EmojiShareUiController,
    private val stubHolder: ShareGuideBinding,
    private val onInflated: (View) -> Unit,
    private val fragment: BaseFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val key = booleanPreferencesKey("disable_share_emoji_guide_entry")
        // A missing or false stored value means the entry is still shown.
        if (AppStateStore.readPreference(key) == true) return

        // A ViewStub can be inflated only once, so the stub path runs only while the controller
        // holds no holder.
        if (holder.holder == null) {
            stubHolder.stub.setLayoutResource(ImageLayoutIds.iht_image_detail_share_emoji_guide_entry)
            val view = stubHolder.stub.inflate()
            // The caller sees the inflated view before its children are looked up and bound.
            onInflated(view)
            // 绑定引导入口布局，缺少必需子视图时抛出异常
            val closeBtn = view.findViewById<TextView>(ImageDetailViewIds.closeBtn)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(ImageDetailViewIds.closeBtn)))
            val shareEmojiDescView = view.findViewById<TextView>(ImageDetailViewIds.shareEmojiDescView)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(ImageDetailViewIds.shareEmojiDescView)))
            val root = view as LinearLayout
            val h = ShareGuideHolder(root, closeBtn, shareEmojiDescView)
            root.setOnClickListener(ShareGuideEntryClickListener(fragment))
            // The close listener receives the holder, the fragment and the same disable key
            // checked above.
            closeBtn.setOnClickListener(ShareRootHideListener(h, fragment, key))
            holder.holder = h
        }
        // Reached on every call that was not stopped by the disable preference, including calls
        // after inflation.
        holder.holder?.root?.visibility = View.VISIBLE
        val autoShownKey = booleanPreferencesKey("auto_shown_share_emoji_guide_dialog")
        // The flag is written after navigation starts, so the guide opens automatically only until
        // this write succeeds once.
        if (AppStateStore.readPreference(autoShownKey) != true) {
            Router.startFromFragment(fragment, EmojiShareUiController.GUIDE_URI, animStyle = TransitionAnimStyle.NONE.styleValue)
            AppStateStore.writePreference(autoShownKey, true)
        }
    }
}
