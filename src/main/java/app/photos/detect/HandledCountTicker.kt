/*
 * Drives a TextView showing a handled count that climbs over time: a coroutine bound to the
 * owner's lifecycle seeds the count from the registered user count, and refresh writes the
 * locale-formatted count, then reposts itself on the main looper after a random delay, growing the
 * count each tick while it is positive. setCountView(null) clears all pending posts.
 */
package app.photos.detect

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.config.AppConfig
import app.context.AppContextHolder
import app.upload.photos.StringIds
import kotlinx.coroutines.launch
import java.text.NumberFormat
import kotlin.random.Random

internal class HandledCountTicker(owner: LifecycleOwner) {
  private var handledCount = 0
  private var countView: TextView? = null
  private val handler: Handler by lazy {
    Handler(Looper.getMainLooper())
  }

  init {
    owner.lifecycleScope.launch {
      val service = ServiceLocator.resolve(AccountService::class.java)
      val registerUserCount = service.getRegisterUserCount()
      // The count is seeded from the registered user count times 101, e.g. 3 gives 303. Zero keeps the text
      // empty.
      handledCount = registerUserCount.toInt() * 101
    }
  }

  fun setCountView(view: TextView?) {
    countView = view

    // 根据传入的 countView 是否有效来控制更新任务
    if (view == null) {
      // 如果 countView 为空，停止更新任务并清理回调
      handler.removeCallbacksAndMessages(null)
    } else {
      // 启动数字更新
      refresh()
    }
  }

  /**
   * Every call schedules a further call, so each call starts its own chain; only the handler
   * cleanup in setCountView stops them.
   */
  fun refresh() {
    if (handledCount <= 0) {
      countView?.text = ""
    } else {
      NumberFormat.getNumberInstance(AppConfig.locale)
        .format(handledCount).also {
          countView?.text = AppContextHolder.instance.getString(
            StringIds.iht_photos_handled_count_format,
            it
          )
        }
    }

    // 每隔1到3秒更新一次
    val randomDelay = Random.nextLong(1000, 3000)
    // Both random upper bounds are exclusive: the delay is 1000 to 2999 ms and each step adds 10
    // to 99.
    handler.postDelayed({
      if (handledCount > 0) {
        // 每次更新时间随机加 10 到 100 的数字
        handledCount += Random.nextInt(10, 100)
      }

      refresh()
    }, randomDelay)
  }
}
