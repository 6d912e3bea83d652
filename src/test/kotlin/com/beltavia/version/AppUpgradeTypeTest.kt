/*
 * Checks AppUpgradeType.compareVersions: parts compare as numbers and a shorter version ranks
 * lower. A third argument of 2 compares only the first two parts, while 0 still ranks 1.2.9 above
 * 1.2.0. An empty or null version ranks lowest.
 */
package com.beltavia.version

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppUpgradeTypeTest {
    @Test
    fun versionsCompareByNumericPartsAndSignificantParts() {
        // 10 beats 9 as a number, even though "1.10.0" sorts before "1.9.5" as text.
        assertTrue(AppUpgradeType.compareVersions("1.10.0", "1.9.5") > 0)
        assertTrue(AppUpgradeType.compareVersions("1.2", "1.2.0") < 0)
        assertEquals(0, AppUpgradeType.compareVersions("1.2.9", "1.2.0", 2))
        assertTrue(AppUpgradeType.compareVersions("1.2.9", "1.2.0", 0) > 0)
        // a missing version counts as the lowest
        assertTrue(AppUpgradeType.compareVersions("", "1.0.0") < 0)
        assertTrue(AppUpgradeType.compareVersions("1.0.0", null) > 0)
    }
}
