/*
 * Hosts one fragment, named by the intent, in a fixed container: on first creation it is built
 * through the fragment factory, and after recreation the restored one is reused. If that fragment
 * is a PluginBridge, the activity registers its receiver with receiverRegistry and binds it to
 * currentActivity. The bridge also gets new intent arguments through restoreState, decides whether
 * back presses reach the activity, and supplies the log tag.
 */
package com.beltavia.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import f.f.popup.PluginBridge
import app.res.ids.LayoutRes
import app.res.ids.ViewIds
import app.log.Logger

open class ReusingActivity : BaseActivity() {

    /**
     * Stays null unless the hosted fragment is a PluginBridge.
     */
    private var contentFragment: PluginBridge? = null
    val bridge: PluginBridge? get() = contentFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.iht_reusing_activity_content)
        val restored = savedInstanceState != null
        val fragment =
            supportFragmentManager.findFragmentById(ViewIds.fragment_container)
        // contentFragment is still null here, so this line is tagged with the activity class name.
        logWarning("initFragment restored=$restored fragment=${fragment?.javaClass?.simpleName}")
        // After recreation the fragment manager has already restored the fragment, so reuse it
        // rather than add a second one; one that isn't a PluginBridge is left unbound.
        if (fragment != null) {
            contentFragment = fragment as? PluginBridge
        } else {
            // Without this extra nothing is added and contentFragment stays null.
            val className: String? = intent.getStringExtra("fragment_name")
            if (className != null) {
                val arguments: Bundle? = intent.getBundleExtra("fragment_arguments")
                // The light-bar flag is copied into the fragment arguments only when an arguments
                // bundle was passed; with none, the fragment receives null arguments.
                arguments?.putBoolean(
                    "is_activity_light_system_bar",
                    intent?.getBooleanExtra("is_activity_light_system_bar", false)
                        ?: false
                )

                // Any exception from instantiating or committing is logged with an empty message,
                // and the container is left empty.
                try {
                    val fragmentObj = supportFragmentManager.fragmentFactory
                        .instantiate(classLoader, className).apply { setArguments(arguments) }
                    supportFragmentManager.commit {
                        replace(ViewIds.fragment_container, fragmentObj)
                    }
                    if (fragmentObj is PluginBridge) {
                        // The pair's first value and second value are passed to registerReceiver;
                        // this registration happens only on the fresh-creation branch.
                        fragmentObj.getReceiverAndActions()?.run {
                            receiverRegistry.registerReceiver(first, second)
                        }
                        contentFragment = fragmentObj
                    } else {
                        Logger.tag(logTag())
                        Logger.logDebug("initFragment with Illegal type ${fragmentObj.javaClass.simpleName}")
                    }
                } catch (e: Exception) {
                    Logger.tag(logTag())
                    Logger.logError(e, "")
                }
            }
        }
        // onStart has not run yet for this activity, so currentActivity still holds whichever
        // activity last reached onStart or onResume.
        contentFragment?.bindActivity(currentActivity)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passes null when the new intent carries no fragment_arguments.
        contentFragment?.restoreState(intent.getBundleExtra("fragment_arguments"))
    }

    override fun onBackPressed() {
        // Back reaches super only when isActive() is not true; with no bridge the null result also
        // falls through to super.
        if (contentFragment?.isActive() != true) {
            super.onBackPressed()
        }
    }

    override fun logTag(): String {
        // When there is no bridge or its key is null, the lambda is invoked and yields the class
        // simple name.
        return contentFragment?.getKey() ?: {
            super.logTag()
        }()
    }
}
