/*
 * Bottom popup that inflates its option layout into the ViewStub given by BottomPopupFragment and
 * keeps the resulting view binding. onViewCreated then wires two rounded buttons to
 * ModifyOptionClickListener, each with its matching ModifyAnchorOption. binding is lateinit and is
 * set only in inflateContent, so that method must have run before onViewCreated reads it. The
 * popup's blur background is replaced by a transparent drawable.
 */
package com.beltavia.select.photos.main.anchor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub

import app.account.avoidNavigationBar
import app.account.clipRoundCorner

import app.upload.photos.LayoutIds
import app.photos.binding.IhtModifyAnchorOptionFragmentBinding
import app.anchor.photo.ModifyOptionClickListener
import app.image.res.DimenRes
import app.context.AppContextHolder
import app.util.DisplayUtils
import com.beltavia.fragment.BottomPopupFragment

/**
 * 修改主播形象选项弹窗
 */
class ModifyAnchorOptionFragment : BottomPopupFragment() {
    companion object {
        /**
         * Read from resources once, the first time the companion is accessed, and shared by every
         * instance. The value is in pixels and is used for both buttons' corners.
         */
        private val buttonRadius =
            AppContextHolder.instance.resources.getDimensionPixelSize(DimenRes.iht_continue_btn_radius)
                .toFloat()
    }

    private lateinit var binding: IhtModifyAnchorOptionFragmentBinding

    private val transparentBackground: Drawable = ColorDrawable(Color.TRANSPARENT)
    override fun getBlurBackground(): Drawable {
        return transparentBackground
    }

    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.layoutResource = LayoutIds.iht_modify_anchor_option_fragment
        val contentView = contentViewStub.inflate()
        // Storing the binding here is what makes the later accesses in onViewCreated valid.
        binding = IhtModifyAnchorOptionFragmentBinding.bind(contentView)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.takePictureView) {
            val option = ModifyAnchorOption.TAKE_PICTURE
            clipRoundCorner(this, buttonRadius)
            setOnClickListener(ModifyOptionClickListener(this@ModifyAnchorOptionFragment, option))
        }
        with(binding.albumView) {
            val option = ModifyAnchorOption.ALBUM
            clipRoundCorner(this, buttonRadius)
            setOnClickListener(ModifyOptionClickListener(this@ModifyAnchorOptionFragment, option))
        }
        // Only the album button is passed to avoidNavigationBar. The 35dp value is scaled by
        // screen density, so a density of 3.0 gives 105 pixels.
        with(binding.albumView) {
            // 35dp in pixels
            val sizePx = (35 * DisplayUtils.getDisplayMetrics().density).toInt()
            avoidNavigationBar(this, sizePx)
        }
    }
}
