/*
 * Shows the emoji sharing guide as a bottom popup. The content is inflated into the popup's stub,
 * then sized to 65% of the popup view's height, and its close button is kept clear of the
 * navigation bar. The binding is only set during inflation and is read in onViewCreated, so
 * inflateContent must run first.
 */
package com.beltavia.generated.images.china

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.core.view.ViewCompat
import app.account.avoidNavigationBar
import app.imagedetail.res.ImageLayoutIds
import com.app.generated.images.databinding.ShareEmojiGuideBinding
import app.imagedetail.guide.EmojiGuideCloseListener
import com.beltavia.fragment.BottomPopupFragment

class ShareEmojiGuideFragment : BottomPopupFragment() {

    private lateinit var binding: ShareEmojiGuideBinding

    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.setLayoutResource(ImageLayoutIds.iht_share_emoji_guide_fragment)
        val content = contentViewStub.inflate()
        val binding = ShareEmojiGuideBinding.bind(content)
        this.binding = binding
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The measured height is only valid after layout. If the view is already laid out with no
        // pending pass, the height is set at once; otherwise it waits for the next layout. For
        // example, 1200 px measured gives 780 px.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = (view.measuredHeight * 0.65f).toInt()
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener is removed first so the resize runs only once.
                    v.removeOnLayoutChangeListener(this)
                    binding.root.layoutParams = binding.root.layoutParams.apply {
                        height = (view.measuredHeight * 0.65f).toInt()
                    }
                }
            })
        }

        // 30 dp is converted to pixels with the system density.
        avoidNavigationBar(binding.closeBtn, (30 * Resources.getSystem().displayMetrics.density).toInt())
        binding.closeBtn.setOnClickListener(EmojiGuideCloseListener(this))
    }
}
