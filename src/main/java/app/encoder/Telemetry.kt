// The ML Kit telemetry event that StatsReportTask builds (one operation's timing summary) and
// StatsLogger hands to its LogListener; LogEventBuilder/TimingRecordBuilder are the builders the
// first commit fills field by field.
package app.encoder

import com.google.android.gms.internal.mlkit_vision_face.zzjz
import com.google.android.gms.internal.mlkit_vision_face.zzkb

/** The operation a timing was recorded for (the key of a StatsLogger's pending timings). */
class OperationKey

class TimingSummary(@JvmField val stats: TimingStats)

class TimingRecordBuilder {
    @JvmField var sampleCount: Int = 0
    @JvmField var operation: OperationKey? = null
    @JvmField var summary: TimingSummary? = null
}

class TimingRecord(builder: TimingRecordBuilder) {
    @JvmField val sampleCount: Int = builder.sampleCount
    @JvmField val operation: OperationKey? = builder.operation
    @JvmField val summary: TimingSummary? = builder.summary
}

class LogEventBuilder {
    @JvmField var clientType: zzjz? = null
    @JvmField var timingRecord: TimingRecord? = null
}

class LogEvent private constructor(builder: LogEventBuilder) {
    @JvmField val clientType: zzjz? = builder.clientType
    @JvmField val timingRecord: TimingRecord? = builder.timingRecord

    /** The event's name and the app it came from, set when StatsLogger logs it. */
    @JvmField var name: zzkb? = null
    @JvmField var source: String? = null

    override fun toString(): String {
        val stats = timingRecord?.summary?.stats
        return "LogEvent(name=$name, source=$source, clientType=$clientType, samples=${timingRecord?.sampleCount}, " +
            "mean=${stats?.meanMicros}, min=${stats?.minMicros}, p25=${stats?.p25Micros}, median=${stats?.medianMicros}, " +
            "p75=${stats?.p75Micros}, max=${stats?.maxMicros})"
    }

    companion object {
        @JvmStatic
        fun of(builder: LogEventBuilder) = LogEvent(builder)
    }
}
