/*
 * Holds upgrade levels and a dot-separated version comparison: the result is positive when the
 * server minimum is above the local version, zero when they are equal, and negative when it is
 * below.
 */
package com.beltavia.version

import kotlin.math.min

enum class AppUpgradeType{

    NOT_NEED,

    RECOMMEND,

    FORCE,

    FORCE_RECOMMEND;

    companion object {

        @JvmOverloads
        fun compareVersions(
            serverMinAppVersion: String?,
            localVersion: String?,
            significantPartsCount: Int = -1
        ): Int {
            // Equal strings, both null included, match; a blank local version then counts as
            // older, a blank server one as newer.
            if (serverMinAppVersion == localVersion) {
                return 0
            }
            if (localVersion.isNullOrBlank()) {
                return 1
            }
            if (serverMinAppVersion.isNullOrBlank()) {
                return -1
            }
            val aParts = serverMinAppVersion.split(".")
            val bParts = localVersion.split(".")
            val count = min(aParts.size, bParts.size)
            for (i in 0 until count) {
                if (aParts[i] == bParts[i]) {
                    // With significantPartsCount 2, "1.2.3" and "1.2.9" return 0 once the second
                    // parts agree.
                    if (significantPartsCount > 0 && i >= significantPartsCount - 1) {
                        return 0
                    }
                    continue
                }
                // non-numeric parts count as 0
                var aValue = 0
                var bValue = 0
                try {
                    aValue = aParts[i].toInt()
                } catch (e: Exception) {
                }
                try {
                    bValue = bParts[i].toInt()
                } catch (e: Exception) {
                }
                return aValue - bValue
            }
            // A shared prefix is decided by length: "1.2" against "1.2.0" gives -1.
            return aParts.size - bParts.size
        }

    }

}
