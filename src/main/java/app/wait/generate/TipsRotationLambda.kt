/*
 * Rotates the wait-page tip strings every 200 ms until the view model's taskStatus reads FINISHED,
 * publishing each tip to colorsFlow. Vietnamese-locale tips carry a cycled colour; other locales
 * get plain text.
 */
package app.wait.generate

import android.graphics.Color
import app.config.AppConfig
import coin.task.ui.MessageContent
import com.beltavia.wait.models.GenerateTaskStatus
import kotlinx.coroutines.delay

class TipsRotationLambda(private val viewModel: WaitGenerateViewModel) {
    suspend operator fun invoke() {
        while (true) {
            if (viewModel.taskStatus == GenerateTaskStatus.FINISHED) {
                break
            }

            // The index wraps to 0 once it passes the end. With 3 tips, index 3 resets to 0, so
            // the fourth tick shows the first tip again. An empty array yields null, which orEmpty
            // turns into an empty message.
            val data = if (viewModel.tipsIndex >= WaitGenerateViewModel.tipsArray.size) {
                viewModel.tipsIndex = 0
                WaitGenerateViewModel.tipsArray.getOrNull(viewModel.tipsIndex)
            } else {
                WaitGenerateViewModel.tipsArray.getOrNull(viewModel.tipsIndex)
            }
            viewModel.tipsIndex++

            val colors = when (AppConfig.locale.language) {
                "vi" -> {
                    // Colours cycle on their own index with the same wrap rule, so tip and colour
                    // counts need not match. A missing colour falls back to #222222.
                    val content = if (viewModel.colorIndex >= WaitGenerateViewModel.colorsArray.size) {
                        viewModel.colorIndex = 0
                        WaitGenerateViewModel.colorsArray.getOrNull(viewModel.colorIndex)
                    } else {
                        WaitGenerateViewModel.colorsArray.getOrNull(viewModel.colorIndex)
                    }
                    viewModel.colorIndex++
                    val color = if (content != null) Color.parseColor(content) else Color.parseColor("#222222")
                    MessageContent.ColoredText(data.orEmpty(), color)
                }
                else -> MessageContent.PlainText(data.orEmpty())
            }

            viewModel.colorsFlow.value = colors

            // FINISHED is checked once per tick, so rotation stops within about 200 ms of polling
            // setting it.
            delay(200)
        }
    }
}
