/*
 * Fallback BundleService whose build and fetch calls both return null and ignore their arguments.
 */
package app.common.paging

import android.os.Bundle

class DefaultBundleService : BundleService {
    override suspend fun buildBundle(
        names: List<String>,
        key: String,
        count: Int,
    ): Bundle? = null

    override suspend fun fetchBundle(key: String): Bundle? = null
}
