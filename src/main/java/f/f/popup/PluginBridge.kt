/*
 * Contract for objects bound to an activity that restore state from a Bundle and may supply a
 * broadcast receiver with its actions.
 */
package f.f.popup

import android.app.Activity
import android.content.BroadcastReceiver
import android.os.Bundle

public interface PluginBridge {
    fun restoreState(bundle: Bundle?)

    fun isActive(): Boolean

    fun getKey(): String

    fun bindActivity(activity: Activity?)

    fun getReceiverAndActions(): Pair<BroadcastReceiver, Array<String>>?
}
