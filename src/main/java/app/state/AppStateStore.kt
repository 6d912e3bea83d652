/*
 * Reads and writes single keyed values in a Preferences DataStore named appState, tied to the
 * context held by AppContextHolder. The store is built lazily on first use, and both calls run on
 * the IO dispatcher.
 */
package app.state

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.context.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object AppStateStore {
     val Context.appStateDataStore: DataStore<Preferences> by preferencesDataStore(name = "appState")

     /**
      * Resolved on the first read or write, so AppContextHolder.instance must be set before either
      * is called.
      */
     val store = lazy { AppContextHolder.instance.appStateDataStore }

     suspend fun <T> readPreference(key: Preferences.Key<T>): T? = withContext(Dispatchers.IO) {
        // Takes only the first snapshot, so it returns the current value once instead of
        // observing; null when the key is absent.
        return@withContext store.value.data.map { prefs ->
            prefs[key]
        }.first()
    }

     suspend fun <T : Any> writePreference(key: Preferences.Key<T>, value: T) =
        withContext(Dispatchers.IO) {
            // edit applies the change as one transaction and returns the updated Preferences.
            return@withContext store.value.edit { prefs ->
                prefs[key] = value
            }
        }
}
