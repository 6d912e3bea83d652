/*
 * Wraps a typed protobuf DataStore so that subclasses supply only a name and a store factory.
 * collectStore must keep running for value and initialized to stay current. Each emission sets
 * both, then on the main dispatcher it runs and drops every callback queued by awaitValue.
 * awaitValue returns the cached value at once when initialized is set, and otherwise suspends
 * until the next emission. load and save write through a store built from
 * AppContextHolder.instance.
 */
package app.state

import android.content.Context
import androidx.datastore.core.DataStore
import app.context.AppContextHolder
import app.log.Logger
import com.google.protobuf.MessageLite
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

abstract class DataStoreRepo<T : MessageLite> {
    abstract fun storeName(): String;
     /**
      * Pending awaitValue resumers, each run once on an emission and then removed.
      */
     val callbacks = lazy { mutableListOf<(T) -> Unit>() }
     var initialized = false;
     var value: T? = null

     /**
      * Clears the stored message back to its defaults and persists that. When that changes it, value
      * stays null and awaitValue waits until the collector sees the cleared data.
      */
     suspend fun load(): T = withContext(Dispatchers.IO) {
        // updateData returns the data it wrote, so load returns the cleared message.
        return@withContext createStore(AppContextHolder.instance).updateData {
            @Suppress("UNCHECKED_CAST")
            return@updateData (it.toBuilder().clear().build() as T).also { cleared -> if (cleared != it) { value = null; initialized = false } };
        };
    }

     /**
      * With initialized false and no collector running, this suspends with no timeout.
      */
     suspend fun awaitValue(): T = suspendCoroutine { continuation ->
        if (this@DataStoreRepo.initialized) {
            @Suppress("UNCHECKED_CAST")
            continuation.resume(this@DataStoreRepo.value as T);
        } else callbacks.value.add {
            continuation.resume(it)
        }
    }

     suspend fun collectStore(context: Context) {
        return createStore(context).data
            .catch {
                // An IOException is logged and ends the flow without error. Any other failure is
                // rethrown to the caller of collectStore.
                if (it is IOException) {
                    Logger.tag(storeName())
                    Logger.logDebug("init", it)
                } else throw it
            }.collect {
                initialized = true
                value = it
                callbacks.value.let { cbs ->
                    withContext(Dispatchers.Main) {
                        cbs.forEach { cb ->
                            cb(it)
                        }
                        // Cleared after the loop so each waiter is resumed exactly once.
                        cbs.clear()
                    }
                }
            }
    }

    abstract fun createStore(ctx: Context): DataStore<T>;

     suspend fun save(newValue: T): T = withContext(Dispatchers.IO) {
        // The cache is set before the write starts, so it holds newValue even if updateData then
        // throws.
        this@DataStoreRepo.value = newValue
        return@withContext createStore(AppContextHolder.instance).updateData {
            newValue
        }
    }
}
