/*
 * Maps each preferences snapshot to whether the given permission is stored as granted, forwarding
 * that boolean downstream; an absent key counts as false.
 */
package permission

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class PermissionCollector(
    private val collector: FlowCollector<Boolean>,
    private val permission: String
): FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val granted = value[booleanPreferencesKey(permission)] ?: false
        collector.emit(granted)
    }

}
