/*
 * Checks that WaitGenerateViewModel polls a generate task until it finishes. The test logs in
 * through SelectBackend, stores a small JPEG for the account, and sets the task duration to 1,500
 * ms. It creates the task through WaitGenerateRepo, then advances the main looper until the tips
 * show the remaining minutes and the status turns finished. tearDown resets SelectBackend after
 * each test.
 */
package app.wait.generate

import android.os.Looper
import coin.task.ui.CountdownState
import coin.task.ui.TaskState
import com.beltavia.select.SelectBackend
import com.beltavia.wait.models.CreateGenerateTaskParams
import com.beltavia.wait.models.GenerateTaskStatus
import com.beltavia.wait.repo.WaitGenerateRepo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import stubs.backend.SelectRoutes
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

/** The waiting page's model: a task created on the backend is polled until it is done. */
@RunWith(RobolectricTestRunner::class)
class WaitGenerateViewModelTest {
    /**
     * Writes an 8x8 RGB image with one coloured pixel as JPEG into the stream and returns the
     * stream's bytes.
     */
    private fun photo(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply { setRGB(1, 1, 0x336699) }, "jpg", it)
    }.toByteArray()

    @After
    fun tearDown() = SelectBackend.reset()

    @Test
    fun pollsProgressUntilTheTaskIsDone() {
        // The account is marked paidWithoutModel before the task is created.
        val account = SelectBackend.login().apply { payModelStatus = "paidWithoutModel" }
        val photo = BackendStandIn.state.storeImage(account.id, photo())
        // Each task the backend creates takes 1,500 ms to finish.
        SelectRoutes.taskDurationMs = 1500
        val task = runBlocking {
            // The request names the type, a list holding the stored photo's id, a gender string
            // and two integer ids.
            WaitGenerateRepo().createTask(CreateGenerateTaskParams("trainGenImg", listOf(photo.id), "female", listOf(101, 102)))
        }
        assertEquals(GenerateTaskStatus.GENERATING, task.taskStatus)

        val viewModel = WaitGenerateViewModel(task.id, task.remainMins, task)
        // Polling starts explicitly; constructing the view model alone does not start it here.
        viewModel.pollTaskStatus(viewModel.taskId)
        SelectBackend.idleUntil { viewModel.tipsState.value is CountdownState.RemainingTime }
        // With a 1,500 ms task, the first poll reports 1 remaining minute and the generating
        // state.
        assertEquals(1, (viewModel.tipsState.value as CountdownState.RemainingTime).remainMins)
        assertEquals(TaskState.GeneratingState, viewModel.statusState.value)

        // The next poll comes a minute later; by then the backend has finished the task.
        SelectBackend.idleUntil { SelectRoutes.tasks[task.id]!!.remainMins == 0 }
        // idleFor moves the main looper clock forward by 60 seconds, so the delayed poll runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        SelectBackend.idleUntil { viewModel.statusState.value == TaskState.FinishedState }
        assertEquals(GenerateTaskStatus.FINISHED, viewModel.taskStatus)
    }
}
