/*
 * Runs log flushing from a daemon Timer onto a single-thread coroutine dispatcher; start() creates
 * the SupervisorJob and schedules two fixed-rate tasks. The flush task drains LogBuffer by
 * priority, uploads the entries and inserts those not in the upload's returned list into the
 * database; the upload task queries a database batch, uploads it and deletes the returned entries.
 * Coroutine exceptions are swallowed.
 */
package common.log.dispatch

import app.log.buffer.LogBuffer
import app.log.dao.DeleteLogsCoroutine
import app.log.dao.InsertLogsCoroutine
import app.log.dao.QueryLogsCoroutine
import app.log.upload.LogUploader
import common.log.LogConfig
import com.elmedor.android.common.log.model.CommonLogPriority
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object LogDispatcher : CoroutineScope {

    @Volatile
    private var started = false
    /**
     * Assigned in start(); because coroutineContext reads this lateinit, any launch before start
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var job: Job

    override val coroutineContext: CoroutineContext
        get() = dispatcher + job + exceptionHandler

    // A failed flush or upload is dropped; later ticks keep running.
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    private val timerLazy by lazy {
        Timer("CommonLogDispatcher", true)
    }

    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private var cachedPeriod = -1L

    /** 计时器周期：P0 与 P2 刷新周期的最大公约数。 */
    fun computePeriod(): Long {
        // Runs Euclid's algorithm on the two configured periods once and caches the result; e.g.
        // with P0 4000 and P2 6000: 6000 % 4000 = 2000, then 4000 % 2000 = 0, giving 2000. A zero
        // P0 period throws ArithmeticException.
        if (cachedPeriod <= 0) {
            var periodA = LogConfig.priority0PeriodMs
            var periodB = LogConfig.priority2PeriodMs

            while (true) {
                val remainder: Long = periodB % periodA
                if (remainder == 0L) {
                    break
                }
                periodB = periodA
                periodA = remainder
            }
            cachedPeriod = periodA
        }
        return cachedPeriod
    }

    @Synchronized
    fun start() {
        if (started) return
        started = true

        job = SupervisorJob()
        timerLazy.scheduleAtFixedRate(flushTask, 0, computePeriod())
        if (uploadPeriod <= 0) {
            uploadPeriod = LogConfig.uploadPeriodMs
        }
        timerLazy.scheduleAtFixedRate(uploadTask, 0, uploadPeriod)
    }

    private abstract class FlushTask : TimerTask() {
        private val loggerLazy by lazy { LogUploader() }
        protected var runCount = 0
        private var running = false
        override fun run() {
            // Each tick moves onto the single-thread dispatcher, so runCount and running are
            // touched only there; a tick that arrives while a flush is suspended in join still
            // counts, but returns at once.
            LogDispatcher.launch {
                ++runCount
                if (running) {
                    return@launch
                }
                running = true
                launchFlush(loggerLazy).join()
                running = false
            }
        }

        protected abstract fun launchFlush(uploader: LogUploader): Job
    }

    private class DispatchFlushTask : FlushTask() {
        override fun launchFlush(uploader: LogUploader): Job = LogDispatcher.launch {
            val logs = when {
                // runCount times the period is the elapsed time; with a period of 2000, P0 4000
                // and P2 6000, tick 2 drains below P0, tick 3 drains below P2, and tick 6, a
                // multiple of both, takes the P2 branch because it is tested first.
                runCount * computePeriod() % LogConfig.priority2PeriodMs == 0L -> LogBuffer.drainBelow(
                    CommonLogPriority.P2
                )

                runCount * computePeriod() % LogConfig.priority0PeriodMs == 0L -> LogBuffer.drainBelow(
                    CommonLogPriority.P0
                )

                else -> emptyList()
            }

            if (logs.isEmpty()) {
                return@launch
            }

            val failed = uploader.uploadAsync(logs).await()
            // Entries equal to any returned by uploadAsync are dropped, and the rest are inserted
            // on IO without waiting.
            val toInsert = logs - failed
            if (toInsert.isNotEmpty()) {
                GlobalScope.launch(Dispatchers.IO) {
                    InsertLogsCoroutine(toInsert)()
                }
            }
        }
    }

    private val flushTask: FlushTask = DispatchFlushTask()
    private var uploadPeriod = -1L
    private val uploadTask: FlushTask = object : FlushTask() {
        override fun launchFlush(uploader: LogUploader): Job = LogDispatcher.launch {
            // The query is awaited, so the running flag covers it; the delete below is not
            // awaited.
            val batch = GlobalScope.async(Dispatchers.IO) {
                QueryLogsCoroutine(LogConfig.queryLimit)()
            }.await()

            if (batch.isEmpty()) {
                return@launch
            }

            val failed = uploader.uploadAsync(batch).await()
            GlobalScope.launch(Dispatchers.IO) { DeleteLogsCoroutine(failed)() }
        }
    }
}
