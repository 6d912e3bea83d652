package com.beltavia.pixpi.china

import androidx.lifecycle.viewModelScope
import app.albumimages.ModelHostHolder
import app.core.albumimages.share.ShareDelegate
import app.broadcast.LocalBroadcastHelper
import app.context.ProcessHelper
import app.config.AppConfig
import app.webview.bridge.BridgeHolder
import app.webview.bridge.BridgeFactory
import app.imagedetail.res.ShareUiHolder
import app.imagedetail.res.ShareUiController
import app.login.ViewFactoryHolder
import app.core.login.agreement.AgreementViewFactory
import app.payment.PaymentHolder
import app.payment.PaymentCallback
import app.share.TextSourceRegistry
import app.share.miniprogram.ShareImageLoader
import app.init.AppViewModel
import app.init.BuglyLogTree
import app.upgrade.UpgradeInterceptorRegistry
import app.core.upgrade.interceptor.AppUpgradeInterceptor
import app.upload.photos.UploadGate
import app.core.upload.photos.resource.PhotosUploadNegotiator
import app.log.stack.CallerLocator
import com.beltavia.pixpi.IHTApplication
import kotlinx.coroutines.launch
import timber.log.Timber

class IHTChinaApplication : IHTApplication() {
    private val viewModelLazy = lazy { AppViewModel(this) }

    override fun onCreate() {
        super.onCreate()

        // Processes other than the main one return here, so none of the holders below are set in
        // them.
        if (!ProcessHelper.isMainProcess(this)) return

        UploadGate.negotiator = PhotosUploadNegotiator()

        ModelHostHolder.host = ShareDelegate()

        ViewFactoryHolder.viewFactory = AgreementViewFactory()

        PaymentHolder.paymentCallback = PaymentCallback()

        TextSourceRegistry.provider = ShareImageLoader()

        ShareUiHolder.shareUiController = ShareUiController()

        UpgradeInterceptorRegistry.interceptor = AppUpgradeInterceptor()

        BridgeHolder.bridgeFactory = BridgeFactory()

        // Reading the value creates the view model on first use, before its event subscription
        // starts.
        val viewModel = viewModelLazy.value
        viewModel.viewModelScope.launch { viewModel.subscribeEvents() }

        // Online debug builds plant no Bugly tree. Otherwise the tree's class name is added to the
        // names ignored when locating callers.
        if (!AppConfig.isOnlineDebug) {
            Timber.plant(BuglyLogTree())
            CallerLocator.ignoredClassNames.add(BuglyLogTree::class.java.name)
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        // If onCreate returned early, this creates the view model only to unregister its receiver.
        val viewModel = viewModelLazy.value
        LocalBroadcastHelper(viewModel.context).unregisterReceiver(viewModel.receiver)
    }
}
