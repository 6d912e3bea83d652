/*
 * Checks that the pinned id in StringIds resolves, through the test application's resources, to
 * exactly "Profile title".
 */
package com.beltavia.pixpi

import app.profile.StringIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun pinnedStringIdReturnsItsText() {
        assertEquals("Profile title", RuntimeEnvironment.getApplication().getString(StringIds.iht_profile_title))
    }
}
