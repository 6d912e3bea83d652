/*
 * A base Fragment for routed pages that reads its launch source, page path and light system bar
 * flag from its arguments. When getPermissions returns actions, onCreate registers one local
 * receiver that passes intents to onBroadcastReceived, and onDestroy unregisters it and dismisses
 * both dialogs. Back presses and reportResult both end in finish, which closes the host activity.
 * One loading dialog and one confirm dialog are kept in fields: a showing loading dialog is
 * reused, and a new confirm dialog replaces the old one.
 */
package com.beltavia.fragment

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.broadcast.LocalBroadcastHelper
import app.log.Logger
import f.f.d.log.debug.DebugLogger
import f.f.popup.PluginBridge
import app.ui.dialog.impl.ConfirmDialog
import app.ui.dialog.impl.ConfirmDialogInfo
import app.ui.dialog.impl.LoadingDialog
import com.beltavia.activity.BaseActivity

abstract class BaseFragment : Fragment(), PluginBridge {
    /**
     * Non-null only when getPermissions returned actions in onCreate; while it is null, onDestroy
     * unregisters nothing.
     */
    var receiverRegistry: LocalBroadcastHelper? = null
    /**
     * Read from arguments in onCreate and passed to both dialogs as lightStatusBar.
     */
    var isLightSystemBar = false

    /**
     * The key used when arguments hold no page path, and the log tag for the view lifecycle
     * callbacks.
     */
    private val tag: String = javaClass.simpleName

    /**
     * Set only through bindActivity; it is separate from getActivity(), which the other methods
     * here use.
     */
    var boundActivity: Activity? = null

    var loadingDialog: LoadingDialog? = null

    var dialog: Dialog? = null

    /**
     * Lazy, so arguments are read on first use; it is null when the arguments or the key are
     * missing.
     */
    val launchFrom: String? by lazy {
        arguments?.getString("router_launch_from")
    }

    /**
     * The routed page path, or else the simple class name; a subclass LoginFragment with no
     * arguments yields "LoginFragment".
     */
    override fun getKey(): String = arguments?.getString("router_page_path")
        ?: tag

    /**
     * Held lazily so the same receiver instance is registered in onCreate and unregistered in onDestroy.
     */
    private val innerBroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                this@BaseFragment.onBroadcastReceived(intent)
            }
        }
    }

    open fun onBroadcastReceived(intent: Intent?) {

    }

    open fun finish() {
        // Does nothing when getActivity() returns null.
        activity?.finish()
    }

    /**
     * Any non-null result is registered in onCreate as the actions for a local receiver, which forwards
     * them to onReceive.
     */
    open fun getPermissions(): Array<String>? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val permissions = getPermissions()
        if (permissions != null) {
                        val receiver = LocalBroadcastHelper(requireContext())
            receiver.registerReceiver(innerBroadcastReceiver, permissions)
            receiverRegistry = receiver
        }
        // The Elvis covers null arguments, so the flag defaults to false.
        isLightSystemBar = arguments?.getBoolean("is_activity_light_system_bar", false) ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when getPermissions returned null, because no receiver was registered then.
        receiverRegistry?.unregisterReceiver(innerBroadcastReceiver)
        dialog?.dismiss()
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        Logger.tag(tag)
        Logger.logWarning("onDestroyView")
        super.onDestroyView()
    }

    /**
     * Returns true to report the back press as handled; subclasses override it to intercept the
     * press.
     */
    open fun onBackPressed(): Boolean {
        finish()
        return true
    }

    /** Back press from the hosting ReusingActivity. */
    override fun isActive(): Boolean = onBackPressed()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        Logger.tag(tag)
        Logger.logWarning("onViewCreated $bundle")
        super.onViewCreated(view, bundle)
    }

    override fun bindActivity(activity: Activity?) {
        this.boundActivity = activity
    }

    /**
     * Logs the result, sets it on the host activity, then finishes; with a null intent the logged
     * message is null.
     */
    open fun reportResult(status: Int, intent: Intent? = null) {
        DebugLogger(emptyMap()).apply {
            put("from", launchFrom)
            put("status", status)
            put("message", intent?.toUri(0))
            debug("/${getKey()}/finishWithParams")
        }

        activity?.setResult(status, intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        DebugLogger(emptyMap()).apply {
            put("from", launchFrom)
            debug("/${getKey()}/onResume")
        }
    }

    override fun restoreState(bundle: Bundle?) {

    }

    override fun getReceiverAndActions(): Pair<BroadcastReceiver, Array<String>>? = null

    fun showLoading(loadingMessage: String = "") {
        // Does nothing once the fragment is detached or while the activity is finishing.
        val activity = activity ?: return
        if (activity.isFinishing.not()) {
            // A loading dialog that is already showing is reused, and only its message text and
            // visibility change, so a blank message hides that view. Otherwise a new dialog
            // replaces the stored one.
            loadingDialog?.takeIf { it.isShowing }?.apply {
                binding.loadingMsg.apply {
                    visibility = if (loadingMessage.isNotBlank()) View.VISIBLE else View.GONE
                    setText(loadingMessage)
                }
            } ?: run {
                loadingDialog = LoadingDialog(
                    activity = activity,
                    lightStatusBar = isLightSystemBar
                ).apply {
                    this.loadingMessage = loadingMessage
                    // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    applyImmersiveAndShow()
                }
            }
        }
    }

    /**
     * The reference is kept after dismiss, so the next showLoading sees isShowing false and builds
     * a new dialog.
     */
    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    fun showConfirmDialog(
        title: CharSequence,
        desc: CharSequence? = null,
        topIcon: Drawable? = null,
        confirmText: CharSequence? = null,
        confirmAction: (() -> Unit)? = null,
        cancelText: CharSequence? = null,
        cancelAction: (() -> Unit)? = null,
        cancelable: Boolean = false,
        showCancelBtn: Boolean = true,
        useCurrentActivity: Boolean = false
    ) {
        // With useCurrentActivity, an activity that is not a BaseActivity leaves activity null, so no
        // dialog is built.
        val activity =
            if (useCurrentActivity) (activity as? BaseActivity)?.let { BaseActivity.currentActivity } else activity
        if (activity != null && activity.isFinishing.not()) {
            // The earlier confirm dialog is dismissed first, so only the newly stored one stays on
            // screen.
            dialog?.dismiss()
            val confirmInfo = ConfirmDialogInfo(
                title = title,
                desc = desc,
                topIcon = topIcon,
                confirmText = confirmText,
                confirmAction = confirmAction,
                cancelText = cancelText,
                cancelAction = cancelAction,
                cancelable = cancelable,
                showCancelBtn = showCancelBtn,
            )
            dialog = ConfirmDialog(activity, lightStatusBar = isLightSystemBar).apply {
                show(confirmInfo)
            }
        }
    }
}
