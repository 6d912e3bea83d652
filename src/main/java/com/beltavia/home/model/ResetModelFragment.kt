/*
 * Bottom popup that asks the user to confirm resetting the model. inflateContent inflates the
 * content into the stub, binds its required views and starts it hidden. onViewCreated then reports
 * a display event tagged with the "keyfrom" argument, attaches the click listeners, pads for the
 * navigation bar and launches ResetModelCoroutine. resetModelAction shows the ModelTaskChecker
 * dialog and reports RESULT_OK.
 */
package com.beltavia.home.model

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.res.Resources
import androidx.lifecycle.lifecycleScope
import app.albumimages.IdRes
import app.albumimages.LayoutRes
import app.albumimages.ModelTaskChecker
import app.albumimages.databinding.ConstraintTextBinding
import app.home.model.reset.ResetCloseClickListener
import app.home.model.reset.ResetConfirmClickListener
import app.home.model.reset.ResetModelCoroutine
import app.analytics.track.LogExtras
import com.beltavia.fragment.BottomPopupFragment
import app.styles.avoidNavigationBar
import kotlinx.coroutines.launch

class ResetModelFragment : BottomPopupFragment() {

    /**
     * Read once on first use; null when there are no arguments or no "keyfrom" entry.
     */
    private val keyFromLazy by lazy {
        arguments?.getString("keyfrom")
    }

    override fun isAnimated(): Boolean = false

    override fun isActive(): Boolean = onBackPressed()

    override fun inflateContent(contentViewStub: ViewStub): View {
        contentViewStub.layoutResource = LayoutRes.iht_reset_model_content
        return contentViewStub.inflate().also {
            // onViewCreated reads contentBinding, so this must run first; otherwise the lateinit
            // access throws UninitializedPropertyAccessException.
            contentBinding = bindContent(it)
            it.visibility = View.GONE
        }
    }

    val modelRepoLazy = lazy { ModelRepo() }
    lateinit var contentBinding: ConstraintTextBinding

    fun reportEvent(event: String) {
        LogExtras().apply {
            // The key is added even when the value is null.
            put("keyfrom", keyFromLazy)
        }.report(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reportEvent("/event/ResetDialog/Display")
        // close btn.
        contentBinding.titleView.setOnClickListener(ResetCloseClickListener(this))
        // confirm btn.
        contentBinding.descView.setOnClickListener(ResetConfirmClickListener(this))
        // Converts 20dp to pixels with the system density. For example, a density of 2.75 gives 55
        // px and 1.5 gives 30 px.
        avoidNavigationBar(contentBinding.descView, (20 * Resources.getSystem().displayMetrics.density).toInt())

        // Launched in the fragment's lifecycleScope, so the coroutine is cancelled when that
        // lifecycle is destroyed.
        lifecycleScope.launch { ResetModelCoroutine(this@ResetModelFragment).execute() }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }

    /**
     * Acts on the fragment passed in, not on this, and reports RESULT_OK after showing the dialog.
     */
    suspend fun resetModelAction(fragment: ResetModelFragment) {
        ModelTaskChecker.showDialog(fragment, true)
        fragment.reportResult(Activity.RESULT_OK)
    }

    // Binds the inflated content, failing on the first missing view.
    private fun bindContent(view: View): ConstraintTextBinding {
        val cancelBtn = view.findRequiredViewAsType<TextView>(IdRes.cancelBtn)
        val confirmBtn = view.findRequiredViewAsType<TextView>(IdRes.confirmBtn)
        // Throws ClassCastException if the layout's root is not a ConstraintLayout; the same root
        // fills two binding slots.
        val layout = view as ConstraintLayout
        val highlightView = view.findRequiredViewAsType<TextView>(IdRes.highlightView)
        val resetDesc1View = view.findRequiredViewAsType<TextView>(IdRes.resetDesc1View)
        val resetTipView = view.findRequiredViewAsType<TextView>(IdRes.resetTipView)
        val titleView = view.findRequiredViewAsType<TextView>(IdRes.titleView)
        return ConstraintTextBinding(
            layout,
            cancelBtn,
            confirmBtn,
            layout,
            highlightView,
            resetDesc1View,
            resetTipView,
            titleView
        )
    }

    /**
     * Same lookup as AlbumLoadStateView's helper, scoped to the inflated content view.
     */
    private fun <T : View> View.findRequiredViewAsType(id: Int): T {
        return findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
