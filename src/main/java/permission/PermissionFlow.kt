/*
 * Flow of one permission's granted state: collecting it collects the upstream preferences through
 * PermissionCollector, so each upstream snapshot yields one boolean.
 */
package permission

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PermissionFlow(
    private val upstream: Flow<Preferences>,
    private val permission: String
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            PermissionCollector(collector, permission)
        )
    }

}
