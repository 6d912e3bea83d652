/*
 * Suspend edit block for preferences that records a permission as granted by storing true under a
 * boolean key named by the permission string.
 */
package permission

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class GrantPermissionAction(
    private val permission: String,
): suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(permissionStore: MutablePreferences) {
        permissionStore[booleanPreferencesKey(permission)] = true
    }
}
