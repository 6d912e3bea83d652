/*
 * Summarizes timings that a StatsLogger has queued under one key, then logs them. run looks up
 * that key's multimap in the owner's pendingTimings. For each operation it builds a TimingStats
 * from the sorted samples, wraps it with the sample count into a TimingRecord, and logs one event
 * through the owner. It then removes the key. The task reads and changes the owner's shared
 * pendingTimings map.
 */
package app.encoder;

import app.detection.DetectorContext;

import com.google.android.gms.internal.mlkit_vision_face.zzjz;
import com.google.android.gms.internal.mlkit_vision_face.zzkb;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StatsReportTask implements Runnable {
    /**
     * Selects which pending multimap to report and is passed along with every logged event.
     */
    public final zzkb key;
    public final StatsLogger owner;
    /**
     * Supplies the options that decide whether events are marked as thick or thin client.
     */
    public final DetectorContext stats;

    public StatsReportTask(StatsLogger owner, zzkb key, DetectorContext stats2) {
        this.owner = owner;
        this.key = key;
        this.stats = stats2;
    }

    @Override
    public final void run() {
        StatsLogger owner = this.owner;
        zzkb key = this.key;
        DetectorContext stats2 = this.stats;
        // Null when nothing is pending for this key; run then does nothing and removes nothing.
        Multimap timings = (Multimap) owner.pendingTimings.get(key);
        if (timings != null) {
            // one report per recorded operation: mean and percentiles of its sorted timings
            for (Object next : timings.keySet()) {
                // The copy lets sorting leave the multimap's stored order untouched; a key present
                // in a Multimap keySet always has at least one value, so the size is never zero.
                ArrayList arrayList = new ArrayList(timings.get(next));
                Collections.sort(arrayList);
                TimingStats timingStats = new TimingStats();
                Iterator it = arrayList.iterator();
                long j = 0;
                while (it.hasNext()) {
                    j += ((Long) it.next()).longValue();
                }
                // Integer division truncates; samples 10 and 11 give 21 / 2 = 10. The mask clears
                // the sign bit, so non-negative values pass unchanged.
                timingStats.meanMicros = Long.valueOf((j / ((long) arrayList.size())) & Long.MAX_VALUE);
                // Percentiles are requested at 100, 75, 50, 25 and 0 from the ascending list, and
                // each is masked to a non-negative value.
                timingStats.maxMicros = Long.valueOf(StatsLogger.percentile((List<Long>) arrayList, 100.0d) & Long.MAX_VALUE);
                timingStats.p75Micros = Long.valueOf(StatsLogger.percentile((List<Long>) arrayList, 75.0d) & Long.MAX_VALUE);
                timingStats.medianMicros = Long.valueOf(StatsLogger.percentile((List<Long>) arrayList, 50.0d) & Long.MAX_VALUE);
                timingStats.p25Micros = Long.valueOf(StatsLogger.percentile((List<Long>) arrayList, 25.0d) & Long.MAX_VALUE);
                timingStats.minMicros = Long.valueOf(StatsLogger.percentile((List<Long>) arrayList, 0.0d) & Long.MAX_VALUE);
                TimingSummary summary = new TimingSummary(timingStats);
                int size = arrayList.size();
                OperationKey operation = (OperationKey) next;
                LogEventBuilder eventBuilder = new LogEventBuilder();
                // Each event is marked thick or thin client from the detector options current at
                // run time.
                eventBuilder.clientType = stats2.options.thickClient ? zzjz.TYPE_THICK : zzjz.TYPE_THIN;
                TimingRecordBuilder recordBuilder = new TimingRecordBuilder();
                // The sample count is the number of timings for this operation, masked to a
                // non-negative int.
                recordBuilder.sampleCount = Integer.valueOf(size).intValue() & Integer.MAX_VALUE;
                recordBuilder.operation = operation;
                recordBuilder.summary = summary;
                eventBuilder.timingRecord = new TimingRecord(recordBuilder);
                owner.log(LogEvent.of(eventBuilder), key, owner.logContext());
            }
            // Removing the key after the loop stops a later run from reporting the same samples
            // again.
            owner.pendingTimings.remove(key);
        }
    }
    }
