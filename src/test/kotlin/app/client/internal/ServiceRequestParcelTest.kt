/*
 * Writes a ServiceRequest with extras, two features and a nested ServiceConfig into a Parcel. It
 * then rewinds the parcel, reads it back through CREATOR, and compares the fields, including the
 * telemetry settings nested inside the config.
 */
package app.client.internal

import android.os.Bundle
import android.os.Parcel
import app.feature.Feature
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The embedded Play-services request parcels, written and read through the served SafeParcel calls. */
@RunWith(RobolectricTestRunner::class)
class ServiceRequestParcelTest {

    @Test
    fun serviceRequestSurvivesAParcelRoundTrip() {
        val config = ServiceConfig(RootTelemetryConfiguration(1, true, false, 5, 100), true, false, intArrayOf(1, 2), 7, null)
        // Feature("old", 2, -1L) is expected to come back equal to Feature("old", 2L), so its
        // third argument either does not survive the parcel or does not count for equality.
        val request = ServiceRequest(Bundle().apply { putString("k", "v") }, arrayOf(Feature("auth", 3L), Feature("old", 2, -1L)), 9, config)

        val parcel = Parcel.obtain()
        request.writeToParcel(parcel, 0)
        // The write leaves the position at the end, so without this rewind createFromParcel would
        // read nothing.
        parcel.setDataPosition(0)
        val read = ServiceRequest.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals("v", read.extras.getString("k"))
        assertEquals(listOf(Feature("auth", 3L), Feature("old", 2L)), read.features.toList())
        assertEquals(9, read.version)
        assertTrue(read.account.enabled)
        assertArrayEquals(intArrayOf(1, 2), read.account.ids)
        assertEquals(null, read.account.extraIds)
        assertEquals(7, read.account.count)
        // The 5 passed as the fourth RootTelemetryConfiguration argument is expected back as
        // batchPeriodMillis, reached through account.payload.
        assertEquals(5, read.account.payload.batchPeriodMillis)
    }
}
