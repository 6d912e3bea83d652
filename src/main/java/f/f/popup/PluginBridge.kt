package f.f.popup

import android.app.Activity
import android.content.BroadcastReceiver
import android.os.Bundle

public interface PluginBridge {
    fun onCreate(bundle: Bundle)

    fun isEnabled(): Boolean

    fun getName(): String

    fun attach(activity: Activity)

    /**
     * Returns the receiver together with the actions it should be registered for.
     */
    fun getReceiver(): Pair<BroadcastReceiver, Array<String>>
}
