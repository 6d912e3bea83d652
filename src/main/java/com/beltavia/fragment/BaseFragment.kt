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
    var receiverRegistry: LocalBroadcastHelper? = null
    var isLightSystemBar = false

    /**
     * The simple class name serves as both the log tag and the fallback page key.
     */
    val tag: String = javaClass.simpleName

    var activity: Activity? = null

    var loadingDialog: LoadingDialog? = null

    var dialog: Dialog? = null

    val launchFrom: String? by lazy {
        i?.getString("router_launch_from")
    }

    /**
     * Falls back to the class name when the "router_page_path" argument is absent.
     */
    override fun getKey(): String = i?.getString("router_page_path")
        ?: tag

    /**
     * Held lazily so the same receiver instance is registered in W and unregistered in a0.
     */
    private val innerBroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                this@BaseFragment.onReceive(intent)
            }
        }
    }

    open fun onReceive(intent: Intent?) {

    }

    open fun finish() {
        // Does nothing when q() returns null.
        q()?.finish()
    }

    /**
     * Any non-null result is registered in W as the actions for a local receiver, which forwards
     * them to onReceive.
     */
    open fun getPermissions(): Array<String>? = null

    override fun W(bundle: Bundle?) {
        super.W(bundle)
        val permissions = getPermissions()
        if (permissions != null) {
            // The !! throws if x0() returns null at this point.
            val receiver = LocalBroadcastHelper(x0()!!)
            receiver.registerReceiver(innerBroadcastReceiver, permissions)
            receiverRegistry = receiver
        }
        isLightSystemBar = i?.getBoolean("is_activity_light_system_bar", false) ?: false
    }

    override fun a0() {
        super.a0()
        // receiverRegistry stays null when getPermissions() returned null, so nothing is
        // unregistered then.
        receiverRegistry?.unregisterReceiver(innerBroadcastReceiver)
        dialog?.dismiss()
        loadingDialog?.dismiss()
    }

    override fun b0() {
        Logger.tag(tag)
        Logger.logWarning("onDestroyView")
        super.b0()
    }

    /**
     * Always consumes the back press and routes it through finish(), so subclass overrides apply.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    override fun p0(view: View, bundle: Bundle?) {
        Logger.tag(tag)
        Logger.logWarning("onViewCreated $bundle")
        super.p0(view, bundle)
    }

    override fun bindActivity(activity: Activity?) {
        this.activity = activity
    }

    open fun reportResult(status: Int, intent: Intent? = null) {
        DebugLogger(emptyMap()).apply {
            put("from", launchFrom)
            put("status", status)
            put("message", intent?.toUri(0))
            debug("/${getKey()}/finishWithParams")
        }

        // The result is set before finish() so the closing activity carries it.
        q()?.setResult(status, intent)
        finish()
    }

    override fun l0() {
        super.l0()
        DebugLogger(emptyMap()).apply {
            put("from", launchFrom)
            debug("/${getKey()}/onResume")
        }
    }

    override fun restoreState(bundle: Bundle?) {

    }

    override fun getReceiverAndActions(): Pair<BroadcastReceiver, Array<String>>? = null

    fun showLoading(loadingMessage: String = "") {
        val activity = q() ?: return
        // A finishing activity gets no new dialog.
        if (activity.isFinishing.not()) {
            // A dialog already showing is reused and only its message changes; a blank message
            // hides the text view.
            loadingDialog?.takeIf { it.isShowing }?.apply {
                binding.loadingMsg.apply {
                    visibility = if (loadingMessage.isNotBlank()) View.VISIBLE else View.GONE
                    setText(loadingMessage)
                }
            } ?: run {
                loadingDialog = LoadingDialog(
                    ctx = activity,
                    isLightSystemBar = isLightSystemBar
                ).apply {
                    this.loadingMessage = loadingMessage
                    // The window is made non-focusable, so it does not take input focus from the
                    // window beneath.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    applyImmersiveAndShow()
                }
            }
        }
    }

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
        // With useCurrentActivity, a q() that is not a BaseActivity leaves activity null, so no
        // dialog is built.
        val activity =
            if (useCurrentActivity) (q() as? BaseActivity)?.let { BaseActivity.currentActivity } else q()
        if (activity != null && activity.isFinishing.not()) {
            // Only one confirm dialog is kept in the field; the previous one is dismissed first.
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
            dialog = ConfirmDialog(activity, isLightSystemBar = isLightSystemBar).apply {
                dialogInfo = confirmInfo
            }
        }
    }
}
