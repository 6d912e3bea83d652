package app.wait.generate

import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.common.ui.toast.ToastDeduper

/** 赠送金币提示 toast。 */
class GiftCoinToastJob(private val host: WaitGenerateViewModel) {
    /**
     * 仅当 giftCoinCount 与 todayCoinCount 均 > 0 时，
     * 按登录次数生成赠送金币文案，并调 [ToastDeduper.showAppToastOnce] 弹出。
     */
    suspend fun run() {
        // No details means no toast; return without fetching the daily emoji coin limit.
        val details = host.details ?: return
        if (details.giftCoinCount > 0 && details.todayCoinCount > 0) {
            // The daily limit is only looked up once both counts are positive.
            val maxCoinsPerDay = ServiceLocator.resolve(AccountService::class.java).getMaxEmojiCoinsPerDay()
            val gifCoinDesc = details.gifCoinDesc(maxCoinsPerDay)
            ToastDeduper.showAppToastOnce(gifCoinDesc)
        }
    }
}
