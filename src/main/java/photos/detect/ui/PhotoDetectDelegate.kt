/*
 * Connects a load-state view to an upload section and turns a finished detection into a callback.
 * createBinding checks that both required views exist and installs a retry listener. That listener
 * does nothing until bindContent has created the view model. bindContent builds a
 * PhotoDetectViewModel from the incoming state and collects its states on the fragment's view
 * lifecycle scope while the fragment is started. Non-content states go to the load-state view,
 * while SHOW_CONTENT hides the section and passes the result to onDataLoaded.
 */
package photos.detect.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.resource.StatusBarUtils
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.common.ui.load.IhtLoadStateView
import com.beltavia.fragment.BaseFragment
import com.beltavia.select.photos.main.models.ImageDetectItem
import kotlinx.coroutines.launch
import app.upload.photos.ViewIds
import app.photos.binding.LoadStateBinding
import app.photos.detect.BaseUploadSection
import photos.detect.action.DetectAction

class PhotoDetectDelegate(
    private val fragment: BaseFragment,
    private val onDataLoaded: (Long?, Array<ImageDetectItem>?, Boolean) -> Unit
) : BaseUploadSection<LoadStateBinding, DetectAction.LoadStateChanged>(DetectAction.LoadStateChanged::class.java) {

    /**
     * This is null until bindContent runs and is replaced on each call; the retry listener reads
     * it when tapped, so it reaches the latest instance.
     */
    private var viewModel: PhotoDetectViewModel? = null

    override fun createBinding(container: View): LoadStateBinding {
        // viewId is reassigned before each lookup so the failure path reports the resource name of
        // whichever view was actually missing.
        var viewId = ViewIds.loadStateView
        val loadStateView = container.findViewById<IhtLoadStateView>(viewId)
        if (loadStateView != null) {
            viewId = ViewIds.statusBarPaddingView
            val statusBarPaddingView = container.findViewById<View>(viewId)
            if (statusBarPaddingView != null) {
                val loadStateBinding = LoadStateBinding(container as ConstraintLayout, loadStateView, statusBarPaddingView)

                // Set up retry listener
                loadStateView.retryListener = {
                    viewModel?.run {
                        // This is set before detecting again, so the flag reaches onDataLoaded's
                        // third argument with the next delivered result.
                        retryRequested = true
                        detectImages()
                    }
                }

                StatusBarUtils.adjustStatusPadding(statusBarPaddingView)

                return loadStateBinding
            }
        }
        // A required view is missing from the layout
        val resourceName = container.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindContent(content: DetectAction.LoadStateChanged) {
        val action = content as DetectAction.LoadStateChanged
        // The view model is constructed directly rather than obtained from a provider; its init
        // starts detection at once when the given state is LOADING.
        viewModel = PhotoDetectViewModel(action.loadState).also { vm ->
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Result last handed to onDataLoaded; kept across lifecycle restarts.
                var delivered: Any? = null
                // Collect load states only while the fragment is at least started
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // StateFlow replays its current value, so each return to STARTED delivers
                    // SHOW_CONTENT again; a result already handed on is skipped.
                    vm.loadState.collect { newState ->
                        when (newState) {
                            IhtLoadState.SHOW_CONTENT -> {
                                // The identity check lets the same result object through only
                                // once; a result object that has not been delivered yet passes.
                                vm.result?.takeIf { it !== delivered }?.run {
                                    delivered = this
                                    binding?.root?.visibility = View.GONE
                                    // preTaskId and images may be null; images are copied into an
                                    // array for the callback.
                                    onDataLoaded(this.preTaskId, this.images?.toTypedArray(), vm.retryRequested)
                                }
                            }
                            else -> binding?.loadStateView?.updateState(newState)
                        }
                    }
                }
            }
        }
    }
}
