package app.broadcast

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.context.AppContextHolder

/**
 * Registers, unregisters and dispatches by editing LocalBroadcastManager's internal fields
 * directly, not through its public methods.
 */
class LocalBroadcastHelper(
    private val context: Context,
) {

    val receivers = lazy {
        arrayListOf<BroadcastReceiver>()
    }

    fun registerReceiver(
        receiver: BroadcastReceiver,
        filters: Array<String>,
    ) {
        // Any earlier registration is dropped first, so registering the same receiver twice leaves
        // one set of entries, not duplicates.
        unregisterReceiver(receiver = receiver)
        val intentFilter = IntentFilter()
        filters.forEach {
            intentFilter.addAction(it)
        }
        val instance = LocalBroadcastManager.getInstance(context)
        // Locks the same object as dispatch, so a broadcast never sees a receiver half-registered.
        synchronized(instance.d) {
            // One entry object goes into both lists below. Unregistering must remove it from each.
            val entry = LocalBroadcastManager.c_2(intentFilter, receiver)
            var filterList = instance.d[receiver]
            if (filterList == null) {
                filterList = ArrayList<LocalBroadcastManager.c_2>(1)
                instance.d[receiver] = filterList
            }
            filterList.add(entry)
            var i = 0
            while (i < intentFilter.countActions()) {
                val action = intentFilter.getAction(i)
                var entries = instance.e[action]
                if (entries == null) {
                    entries = ArrayList<LocalBroadcastManager.c_2>(1)
                    instance.e[action] = entries
                }
                entries.add(entry)
                i++
            }
        }
    }

    fun unregisterReceiver(
        receiver: BroadcastReceiver,
    ) {
        val instance = LocalBroadcastManager.getInstance(context)
        synchronized (instance.d) {
            // An unknown receiver returns here without touching any action list.
            val filters = instance.d.remove(receiver) ?: return
            for (i in filters.indices.reversed()) {
                val filter = filters[i]
                filter.d = true
                var j = 0
                while (j < filter.a.countActions()) {
                    val action = filter.a.getAction(j)
                    val receiversList = instance.e[action]
                    if (receiversList != null) {
                        // Walks backwards so removeAt does not shift entries not yet visited.
                        var k = receiversList.size - 1
                        while (k >= 0) {
                            val receiverFilter = receiversList[k]
                            if (receiverFilter.b == receiver) {
                                receiverFilter.d = true
                                receiversList.removeAt(k)
                            }
                            k--
                        }
                        // Empty action lists are removed, so dispatch returns early for actions
                        // nobody listens to.
                        if (receiversList.size <= 0) {
                            instance.e.remove(action)
                        }
                    }
                    j++
                }
            }
        }
    }

    companion object {

        /**
         * The default requires AppContextHolder.instance to be assigned already.
         */
        fun dispatch(
            intent: Intent,
            application: Application = AppContextHolder.instance,
        ) {
            val instance = LocalBroadcastManager.getInstance(application)
            instance.dispatch(intent = intent)
        }

        fun dispatch(
            action: String,
            application: Application = AppContextHolder.instance,
        ) {
            dispatch(intent = Intent(action), application = application)
        }

        private fun LocalBroadcastManager.dispatch(
            intent: Intent,
        ) {
            synchronized(d) {
                val action = intent.action
                val resolvedType = intent.resolveTypeIfNeeded(c.contentResolver)
                val data = intent.data
                val scheme = intent.scheme
                val categories = intent.categories
                val debug = (intent.flags and Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0
                if (debug) {
                    val message = "Resolving type $resolvedType scheme $scheme of intent $intent"
                }
                // Lookup is by exact action. An intent with no registered action queues nothing.
                val entries = e[intent.action] ?: return
                if (debug) {
                    val message = "Action list: $entries"
                }
                var receivers: ArrayList<LocalBroadcastManager.c_2>? = null
                for (i in entries.indices) {
                    val filter = entries[i]
                    if (debug) {
                        val message = "Matching against filter ${filter.a}"
                    }
                    // Entries flagged below are skipped, so an entry listed twice is queued once.
                    // All flags are cleared again before queuing.
                    if (filter.c) {
                        continue
                    }
                    val match = filter.a.match(
                        /* action = */ action,
                        /* type = */ resolvedType,
                        /* scheme = */ scheme,
                        /* data = */ data,
                        /* categories = */ categories,
                        /* logTag = */ "LocalBroadcastManager"
                    )
                    // IntentFilter.match returns a negative code on mismatch.
                    if (match >= 0) {
                        if (debug) {
                            Integer.toHexString(match)
                        }
                        if (receivers == null) {
                            receivers = ArrayList<LocalBroadcastManager.c_2>()
                        }
                        receivers.add(filter)
                        filter.c = true
                    }
                }
                if (receivers == null) {
                    return
                }
                for (i in receivers.indices) {
                    receivers[i].c = false
                }
                f.add(LocalBroadcastManager.b_2(intent, receivers))
                // Sends only when no message with code 1 is pending, so a burst of broadcasts
                // queues a single message.
                if (!g.hasMessages(1)) {
                    g.sendEmptyMessage(1)
                }
            }
        }

    }

}
