/*
 * Holds the wait page's state: task id, remaining minutes, details, and three StateFlows for task
 * state, countdown and rotating tip message. pollTaskStatus refreshes taskStatus and the countdown
 * each minute until FINISHED. TipsRotationLambda advances tipsIndex and colorIndex, writes
 * colorsFlow and reads taskStatus to stop.
 */
package app.wait.generate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.AppContextHolder
import coin.task.ui.CountdownState
import coin.task.ui.MessageContent
import coin.task.ui.TaskState
import com.beltavia.wait.models.GenerateTaskDetails
import com.beltavia.wait.models.GenerateTaskStatus
import com.beltavia.wait.repo.WaitGenerateRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WaitGenerateViewModel(taskId: Int, remainMins: Int, taskDetails: GenerateTaskDetails?): ViewModel() {
    val taskId: Int
    val remainMins: Int
    val details: GenerateTaskDetails?

    fun pollTaskStatus(taskId: Int): Job {
        return viewModelScope.launch {
            while (taskStatus != GenerateTaskStatus.FINISHED) {
                try {
                    val details = waitRepo.fetchTaskDetail(taskId)
                    taskStatus = details.taskStatus
                    if (taskStatus == GenerateTaskStatus.FINISHED) {
                        statusFlow.value = TaskState.FinishedState
                        return@launch
                    }
                    tipsFlow.value = CountdownState.RemainingTime(details.remainMins)
                } catch (e: TutorApiException) {
                    // 查询失败时等下一轮再查
                }
                // The delay also follows a failed fetch, so retries happen a minute later rather
                // than in a tight loop.
                delay(60000L)
            }
        }
    }

    companion object {
        // 等待页轮播的提示文案与配色
        val tipsArray = AppContextHolder.instance.resources.getStringArray(WaitingDynamicResIds.iht_waiting_tips_dynamic_strings)
        val colorsArray = AppContextHolder.instance.resources.getStringArray(WaitingDynamicResIds.iht_waiting_tips_dynamic_colors)
    }

    /**
     * Per-instance cursors into the shared arrays, wrapped to 0 by TipsRotationLambda.
     */
    var tipsIndex = 0
    var colorIndex = 0

    val statusFlow = MutableStateFlow<TaskState>(TaskState.GeneratingState)
    /**
     * Each mutable flow is exposed read-only through its matching State property.
     */
    val statusState: StateFlow<TaskState> = statusFlow

    val tipsFlow = MutableStateFlow<CountdownState>(CountdownState.ZeroState)
    val tipsState: StateFlow<CountdownState> = tipsFlow

    val colorsFlow = MutableStateFlow<MessageContent>(MessageContent.NoMessage)
    val colorsState: StateFlow<MessageContent> = colorsFlow

    var taskStatus: GenerateTaskStatus = GenerateTaskStatus.UNKNOWN
    val waitRepo = WaitGenerateRepo()

     /**
      * Assigns constructor arguments to the vals declared without initializers above.
      */
     init {
         this.taskId = taskId
         this.remainMins = remainMins
         this.details = taskDetails
     }
 }
