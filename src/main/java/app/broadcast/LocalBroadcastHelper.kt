/*
 * Registration is tied to one context, while the companion's dispatch helpers send through the
 * application's LocalBroadcastManager. Each registration first removes any earlier registration of
 * the same receiver, so registering again replaces its filter instead of adding a second one.
 */
package app.broadcast

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.context.AppContextHolder

/**
 * Registers, unregisters and dispatches local broadcasts through LocalBroadcastManager.
 */
class LocalBroadcastHelper(
    private val context: Context,
) {

    /**
     * Holds each registered receiver at most once, because registerReceiver removes the receiver
     * before adding it again.
     */
    val receivers by lazy {
        arrayListOf<BroadcastReceiver>()
    }

    fun registerReceiver(
        receiver: BroadcastReceiver,
        filters: Array<String>,
    ) {
        // LocalBroadcastManager ignores a receiver it does not know, so this does nothing on a
        // first registration.
        unregisterReceiver(receiver = receiver)
        val intentFilter = IntentFilter()
        // Each string becomes one action. An empty array leaves the filter without actions, so the
        // receiver gets no broadcasts.
        filters.forEach {
            intentFilter.addAction(it)
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)
        // Recorded so the owner can unregister every receiver it added (BaseActivity.onDestroy).
        receivers.add(receiver)
    }

    fun unregisterReceiver(
        receiver: BroadcastReceiver,
    ) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        receivers.remove(receiver)
    }

    companion object {

        /**
         * getInstance returns one manager per process, so receivers registered through any helper
         * instance get this intent.
         */
        fun dispatch(
            intent: Intent,
            application: Application = AppContextHolder.instance,
        ) {
            val instance = LocalBroadcastManager.getInstance(application)
            instance.dispatch(intent = intent)
        }

        /**
         * Wraps a bare action string in an Intent with no extras.
         */
        fun dispatch(
            action: String,
            application: Application = AppContextHolder.instance,
        ) {
            dispatch(intent = Intent(action), application = application)
        }

        private fun LocalBroadcastManager.dispatch(
            intent: Intent,
        ) {
            // Delivered asynchronously on the main looper to every receiver whose filter matches.
            sendBroadcast(intent)
        }

    }

}
