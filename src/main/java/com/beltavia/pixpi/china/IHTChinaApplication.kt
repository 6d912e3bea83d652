/*
 * Extends the base application so that, in the main process only, it fills a series of static
 * holders with concrete implementations, starts the view model's event subscription and, when
 * online debug is off, plants a Bugly log tree in Timber. The AppViewModel is created lazily and
 * shared between onCreate and onTerminate, so both use one instance. onTerminate unregisters that
 * view model's receiver from the local broadcast helper.
 */
package com.beltavia.pixpi.china

import androidx.lifecycle.viewModelScope
import app.albumimages.ModelHostHolder
import app.home.fresh.share.FreshShareDelegate
import app.broadcast.LocalBroadcastHelper
import app.context.ProcessHelper
import app.config.AppConfig
import app.webview.bridge.BridgeHolder
import app.webview.bridge.provider.DefaultBridgeFactory
import app.imagedetail.res.ShareUiHolder
import app.imagedetail.guide.EmojiShareUiController
import app.login.ViewFactoryHolder
import app.login.agreement.AgreementViewBinder
import app.payment.PaymentHolder
import app.coin.history.CoinHistoryBinder
import app.share.TextSourceRegistry
import app.share.miniprogram.ShareImageLoader
import app.init.AppViewModel
import app.init.subscribeEventsLambda
import app.init.BuglyLogTree
import app.upgrade.UpgradeInterceptorRegistry
import app.upgrade2.AppMarketHelper
import app.upload.photos.UploadGate
import app.photos.upload.DefaultUploadTips
import app.log.stack.CallerLocator.ignoredClassNames
import com.beltavia.pixpi.IHTApplication
import kotlinx.coroutines.launch
import timber.log.Timber

open class IHTChinaApplication : IHTApplication() {
    /**
     * The lazy delays building the view model until onCreate reaches the main-process path,
     * instead of building it at construction.
     */
    private val viewModelLazy = lazy { AppViewModel(this) }

    override fun onCreate() {
        super.onCreate()

        // Other processes return here, so none of the holders below is assigned and no
        // subscription or log tree is set up in them.
        if (!ProcessHelper.isMainProcess(this)) return

        // Each holder keeps the last object assigned to it, so this code must run before other
        // code reads these holders.
        UploadGate.provider = DefaultUploadTips()

        ModelHostHolder.host = FreshShareDelegate()

        ViewFactoryHolder.factory = AgreementViewBinder()

        PaymentHolder.callback = CoinHistoryBinder()

        TextSourceRegistry.source = ShareImageLoader()

        ShareUiHolder.controller = EmojiShareUiController()

        UpgradeInterceptorRegistry.interceptor = AppMarketHelper()

        BridgeHolder.factory = DefaultBridgeFactory()

        val viewModel = viewModelLazy.value
        // The subscription runs as a coroutine in the view model's scope, so onCreate goes on
        // without waiting for it.
        viewModel.viewModelScope.launch { viewModel.subscribeEventsLambda() }

        if (!AppConfig.isOnlineDebug) {
            Timber.plant(BuglyLogTree())
            // The tree's class name goes into CallerLocator's ignored set under the same condition
            // that plants it, so the two stay in step.
            ignoredClassNames.add(BuglyLogTree::class.java.name)
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        val viewModel = viewModelLazy.value
        // If onCreate returned early, the lazy was never read, so reading value here builds the
        // view model for the first time.
        LocalBroadcastHelper(viewModel.application).unregisterReceiver(viewModel.receiverLazy.value)
    }
}
