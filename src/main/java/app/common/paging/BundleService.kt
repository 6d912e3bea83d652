/*
 * Contract for building a Bundle from names and a count, or fetching one by key.
 */
package app.common.paging

import android.os.Bundle

interface BundleService {
    suspend fun buildBundle(
        names: List<String>,
        key: String,
        count: Int,
    ): Bundle?

    suspend fun fetchBundle(key: String): Bundle?
}
