/*
 * Shows a bottom popup that loads preview styles for a prior task into a six-span grid.
 * inflateContent inflates the stub layout, builds previewBinding from its required children and
 * returns the root with visibility GONE. onViewCreated then wires the adapter, layout manager,
 * spacing and click handling through that binding, so inflateContent must have run first. A
 * positive "pre_task_id" argument starts LoadStylesAction in lifecycleScope; otherwise the host
 * activity finishes at once through finishWithResult.
 */
package com.beltavia.select.styles.preview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.res.Resources
import androidx.lifecycle.lifecycleScope
import app.styles.avoidNavigationBar
import kotlinx.coroutines.launch

import com.beltavia.fragment.BottomPopupFragment
import com.beltavia.select.styles.repo.StyleSelectRepo



import app.style.select.IdRes
import app.style.select.LayoutRes
import ui.binding.ConstraintListBinding
import app.style.select.adapter.LoadStylesAction
import app.style.select.adapter.PreviewClickListener
import app.style.select.adapter.SpacingDecoration
import app.style.select.adapter.StyleAdapter

class StylePreviewFragment : BottomPopupFragment() {
    /**
     * A single transparent drawable is created once and returned on every getBlurBackground call,
     * so the popup gets no tinted backdrop.
     */
    private val transparentDrawable = ColorDrawable(Color.TRANSPARENT)
    /**
     * Assigned only in inflateContent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var previewBinding: ConstraintListBinding

    val adapter by lazy {
        StyleAdapter()
    }

    val layoutManager by lazy {
        // Six spans per row; it is built on first use, so requireContext() runs only after the
        // fragment is attached.
        GridLayoutManager(requireContext(), 6)
    }

    val styleRepo by lazy {
        // Created lazily; it builds its Retrofit service on its first request.
        StyleSelectRepo()
    }

    override fun isActive(): Boolean = onBackPressed()

    override fun isAnimated(): Boolean {
        return false
    }

    override fun getBlurBackground(): Drawable {
        return transparentDrawable
    }

    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.setLayoutResource(LayoutRes.iht_style_preview_fragment)
        val view = contentViewStub.inflate()
        // Look up each required child; the last id tried names the missing view
        var viewId = IdRes.continueBtn
        val continueBtn = view.findViewById<TextView>(viewId)
        if (continueBtn != null) {
            // The root is cast only after continueBtn is found; a root of another type fails here
            // with ClassCastException rather than the NullPointerException below.
            val layout = view as ConstraintLayout
            viewId = IdRes.stylesView
            val stylesView = view.findViewById<RecyclerView>(viewId)
            if (stylesView != null) {
                viewId = IdRes.titleView
                val titleView = view.findViewById<TextView>(viewId)
                if (titleView != null) {
                    viewId = IdRes.topBgView
                    val topBgView = view.findViewById<ImageView>(viewId)
                    if (topBgView != null) {
                        previewBinding = ConstraintListBinding(layout, continueBtn, layout, stylesView, titleView, topBgView)
                        view.visibility = View.GONE
                        return view
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewBinding.recyclerView.adapter = adapter
        previewBinding.recyclerView.layoutManager = layoutManager
        // The dp values are converted with the system density and truncated by toInt(). At density
        // 2.0, 10 and 12 become 20 and 24 px; at 1.5 they become 15 and 18.
        previewBinding.recyclerView.addItemDecoration(
            SpacingDecoration(
                3,
                (10 * Resources.getSystem().displayMetrics.density).toInt(),
                (12 * Resources.getSystem().displayMetrics.density).toInt()
            )
        )
        // The same conversion applies here: 24 dp at density 2.75 gives 66 px.
        avoidNavigationBar(previewBinding.emptyView, (24 * Resources.getSystem().displayMetrics.density).toInt())
        previewBinding.emptyView.setOnClickListener(PreviewClickListener(this))
        // A missing arguments bundle or missing key yields 0. Both that and any negative id end
        // the activity with result code -1 instead of loading.
        val preTaskId = arguments?.getLong("pre_task_id") ?: 0L
        if (preTaskId <= 0L) {
            finishWithResult(this)
        } else {
            // Load the preview styles within the fragment's lifecycle scope
            lifecycleScope.launch { LoadStylesAction(this@StylePreviewFragment, preTaskId)() }
        }
    }

    companion object {
        const val DEFAULT_RESULT_CODE = 0
        /**
         * resultCode defaults to -1, not DEFAULT_RESULT_CODE. When the fragment is detached,
         * activity is null and all three calls are skipped. overridePendingTransition(0, 0) asks
         * for no animation on the finish that follows.
         */
        fun finishWithResult(fragment: StylePreviewFragment, resultCode: Int = -1) {
            fragment.activity?.overridePendingTransition(0, 0)
            fragment.activity?.setResult(resultCode, null)
            fragment.activity?.finish()
        }
    }
}
