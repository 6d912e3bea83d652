/*
 * Turns a stream of stored preferences into a stream of saved domain set names, emitting once per
 * upstream emission. The key is the one saveDomain writes, and it emits null when that key has no
 * value.
 */
package app.config

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the stored preferences to the saved domain set name.
 */
class DomainFlow(private val upstream: Flow<Preferences>): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect {
            it[stringPreferencesKey("iht_domain_set")].apply {
                collector.emit(this)
            }
        }
    }
}
