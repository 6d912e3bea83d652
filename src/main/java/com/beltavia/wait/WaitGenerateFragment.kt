/*
 * Shows a waiting page while a generation task identified by an integer id runs, and closes the
 * page once the task reports it is finished. onCreate reads the task id and optional details from
 * the arguments and builds the view model, or finishes the page when the id is not positive.
 * onCreateView binds each child view by hand. onViewCreated then renders three view-model flows,
 * starts polling and background jobs on the view model's scope, and sets up the animation and the
 * notification button. A matching broadcast triggers another poll, and onDestroy cancels the view
 * model's scope.
 */
package com.beltavia.wait

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import android.text.SpannableStringBuilder
import app.context.AppContextHolder
import app.analytics.track.LogExtras
import app.text.span.SpanBuilder
import app.common.resource.ResourceUtils
import app.common.resource.StatusBarUtils
import permission.PermissionGroup
import app.wait.generate.GeneratePermissionClickListener
import app.wait.generate.GiftCoinToastJob
import app.wait.generate.TipsRotationLambda
import app.wait.generate.WaitGenerateLayoutIds
import app.wait.generate.WaitGenerateViewModel
import app.wait.generate.WaitingStringIds
import app.wait.generate.WaitingViewIds
import app.base.wait.databinding.WaitGenerateBinding
import coin.task.ui.CountdownState
import coin.task.ui.MessageContent
import coin.task.ui.TaskState
import app.log.Logger
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.beltavia.common.ui.title.TitleBar
import com.beltavia.fragment.BaseFragment
import com.beltavia.permission.PermissionHelper
import com.beltavia.wait.models.GenerateTaskDetails
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WaitGenerateFragment : BaseFragment() {
    /**
     * getPermissions returns this single action string, and onBroadcastReceived matches the same
     * literal.
     */
    private val pushActions = arrayOf("received_go_home_push")

    override fun getPermissions(): Array<String> {
        return pushActions
    }

    /**
     * A null intent or any other action is ignored. The poll is launched on the view model's scope
     * rather than a view scope.
     */
    override fun onBroadcastReceived(intent: Intent?) {
        when (intent?.action) {
            "received_go_home_push" -> {
                viewModel.viewModelScope.launch {
                    viewModel.pollTaskStatus(viewModel.taskId)
                }
            }
        }
    }

    /**
     * This is assigned only in onCreate and only for a positive task id, so later callbacks check
     * isInitialized before using it.
     */
    private lateinit var viewModel: WaitGenerateViewModel
    lateinit var permissionHelper: PermissionHelper
    private lateinit var binding: WaitGenerateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key gives 0 from getInt, and null arguments fall back to 0. For example, 0 or
        // -3 logs an error and finishes the page before the view model is created.
        val taskId = arguments?.getInt("task_id") ?: 0
        if (taskId <= 0) {
            Logger.tag("WaitGenerate_Fragment")
            Logger.logError(IllegalArgumentException("invalid taskId=$taskId"), "")
            finish()
            return
        }
        // From API 33 the typed getSerializable is used. On older versions the safe cast turns a
        // value of the wrong type into null instead of throwing.
        val taskDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("task_details", GenerateTaskDetails::class.java)
        } else {
            arguments?.getSerializable("task_details") as? GenerateTaskDetails
        }
        // When details are present, their remainMins is used. Otherwise the int argument is used,
        // for example 5, and 0 is the value when neither exists.
        val estimatedMins = taskDetails?.remainMins ?: (arguments?.getInt("waiting_task_remain_minutes") ?: 0)
        viewModel = WaitGenerateViewModel(taskId, estimatedMins, taskDetails)
        permissionHelper = PermissionHelper(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(WaitGenerateLayoutIds.iht_wait_generate_fragment, container, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = WaitingViewIds.generateTextView
        // Each lookup stores its id in missingId before searching. A null result jumps out of run
        // with that id still set, so the throw below is reached only on failure, because success
        // returns from inside the block.
        run {
            val generateTextView = root.findViewById<TextView>(missingId) ?: return@run
            missingId = WaitingViewIds.mainAnimView
            val mainAnimView = root.findViewById<LottieAnimationView>(missingId) ?: return@run
            missingId = WaitingViewIds.notifyBtn
            val notifyBtn = root.findViewById<TextView>(missingId) ?: return@run
            missingId = WaitingViewIds.notifyOpenedContainer
            val notifyOpenedContainer = root.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = WaitingViewIds.progressView
            val progressView = root.findViewById<TextView>(missingId) ?: return@run
            missingId = WaitingViewIds.statusBarPaddingView
            val statusBarPaddingView = root.findViewById<View>(missingId) ?: return@run
            missingId = WaitingViewIds.titleBar
            val titleBar = root.findViewById<TitleBar>(missingId) ?: return@run
            missingId = WaitingViewIds.waitTipsView
            val waitTipsView = root.findViewById<TextView>(missingId) ?: return@run
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            val rootLayout = root as LinearLayout
            binding = WaitGenerateBinding(
                rootLayout,
                generateTextView,
                mainAnimView,
                notifyBtn,
                notifyOpenedContainer,
                progressView,
                statusBarPaddingView,
                titleBar,
                waitTipsView
            )
            return rootLayout
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * The two views are always in opposite states. When permission is not granted, the button
     * shows and the container is gone, and when it is granted this is reversed.
     */
    fun updateNotifyVisibility(isGranted: Boolean) {
        binding.notifyBtn.visibility = if (!isGranted) View.VISIBLE else View.GONE
        binding.notifyOpenedContainer.visibility = if (!isGranted) View.GONE else View.VISIBLE
    }

    /**
     * Back always reports RESULT_OK and consumes the event.
     */
    override fun onBackPressed(): Boolean {
        reportResult(Activity.RESULT_OK)
        return true
    }

    /**
     * Each call to isActive goes through onBackPressed, so it also reports the result.
     */
    override fun isActive(): Boolean = onBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page was already finished in onCreate for an invalid task id, so nothing is wired
        // up.
        if (!::viewModel.isInitialized) return
        val tipsState = viewModel.tipsState
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                tipsState.collect { content ->
                    if (content is CountdownState.RemainingTime) {
                        val view = binding.progressView
                        view.text = AppContextHolder.instance.getString(WaitingStringIds.iht_waiting_remain_format, content.remainMins)
                    }
                }
            }
        }

        val colorsState = viewModel.colorsState
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                colorsState.collect { messageContent ->
                    val formatted = when (messageContent) {
                        is MessageContent.ColoredText -> {
                            messageContent.dynamicText.let {
                                val spanBuilder = SpanBuilder()
                                spanBuilder.append(it)
                                spanBuilder.applyColor(messageContent.highlightColor)
                                spanBuilder.text
                            }
                        }
                        is MessageContent.PlainText -> {
                            messageContent.dynamicText.let {
                                val spanBuilder = SpanBuilder()
                                spanBuilder.append(it)
                                spanBuilder.applySize((26 * Resources.getSystem().displayMetrics.density).toInt(), false)
                                spanBuilder.text
                            }
                        }
                        MessageContent.NoMessage -> ""
                    }
                    // For blank text the view is hidden and its previous text is left in place.
                    binding.generateTextView.visibility = if (formatted.isNullOrBlank()) View.GONE else View.VISIBLE
                    if (!formatted.isNullOrBlank()) {
                        val template = ResourceUtils.getString(WaitingStringIds.iht_waiting_text_format)
                        val key = ResourceUtils.getString(WaitingStringIds.iht_waiting_text_dynamic_param)
                        // The placeholder key is replaced by the spanned text so its styling
                        // survives. If the key is not in the template, the template is shown
                        // unchanged.
                        binding.generateTextView.text = SpannableStringBuilder(template).apply { indexOf(key).takeIf { it >= 0 }?.let { replace(it, it + key.length, formatted) } }
                    }
                }
            }
        }

        // This collector uses the fragment's lifecycleScope without repeatOnLifecycle, so it keeps
        // running while the fragment is stopped. A FinishedState arriving in the background still
        // closes the page.
        lifecycleScope.launch {
            // GeneratingState needs no action; only FinishedState ends the page.
            viewModel.statusState.collect { taskState ->
                when (taskState) {
                    TaskState.GeneratingState -> {}
                    TaskState.FinishedState -> reportResult(Activity.RESULT_OK)
                }
            }
        }

        // The status bar padding is adjusted on this padding view.
        StatusBarUtils.adjustStatusPadding(binding.statusBarPaddingView)
        binding.titleBar.setLeftClickListener { onBackPressed() }

        // The first poll runs here when the view is created; later polls come from the broadcast.
        viewModel.pollTaskStatus(viewModel.taskId)

        val remain = viewModel.remainMins
        // The countdown is seeded only for a positive estimate, so 0 leaves tipsFlow at whatever
        // value it already holds.
        if (remain > 0) viewModel.tipsFlow.value = CountdownState.RemainingTime(remain)

        // Both jobs use the view model's scope, so they outlive the view and stop only when
        // onDestroy cancels that scope.
        viewModel.viewModelScope.launch {
            TipsRotationLambda(viewModel)()
        }
        viewModel.viewModelScope.launch {
            GiftCoinToastJob(viewModel).run()
        }

        val animationView = binding.mainAnimView
        // The generating animation loops indefinitely at 0.9 times normal speed, loading its JSON
        // and images from the lottie/generating assets.
        animationView.repeatCount = LottieDrawable.INFINITE
        animationView.speed = 0.9f
        animationView.imageAssetsFolder = "lottie/generating/images"
        animationView.setAnimation("lottie/generating/data.json")
        animationView.playAnimation()

        val permissions = PermissionGroup.Notify.permissions()
        // Every permission in the group must be granted. An empty group counts as granted, which
        // shows the container.
        val all = permissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }
        updateNotifyVisibility(all)
        binding.notifyBtn.setOnClickListener(GeneratePermissionClickListener(this))

        val report = LogExtras().apply {
            // The keyfrom value may be null when the argument is absent.
            put("keyfrom", arguments?.getString("keyfrom"))
        }
        report.report("/event/WaitingPage/Display")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers the invalid task id case, where no view model exists. Cancelling stops
        // the poll, tips and gift coin jobs launched on this scope.
        if (::viewModel.isInitialized) viewModel.viewModelScope.cancel()
    }
}
