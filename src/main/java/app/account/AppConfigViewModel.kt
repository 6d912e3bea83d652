package app.account

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.broadcast.LocalBroadcastHelper
import app.common.paging.AccountService
import app.config.proto.ConfigProto.Config
import app.context.PackageHelper
import f.f.d.log.debug.DebugLogger
import app.net.retry.doWithBackoff
import com.beltavia.account.repo.AppFeatureConfigRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * 应用功能配置 ViewModel：拉取版本、金币与统计配置并缓存到本地
 */
class AppConfigViewModel(
    private val application: Application
) : AndroidViewModel(application), AccountService {

    /**
     * The repo is built on first use through the getter below, so constructing the ViewModel does
     * not create it.
     */
    private val repoLazy = lazy { AppFeatureConfigRepo() }

    private val repo: AppFeatureConfigRepo
        get() = repoLazy.value

    /**
     * The service holds the cached Config; every fetch reads its current value, changes some
     * fields and saves it back, and every getter reads from it.
     */
    private val serviceLazy = lazy { AppFeatureConfigRepo2() }
    
    private val service: AppFeatureConfigRepo2
        get() = serviceLazy.value

    private val eventBus = LocalBroadcastHelper(application)
    /**
     * On either broadcast named in init ("common_params_inited" or "login"), the receiver starts a
     * full refresh in viewModelScope and does not wait for it.
     */
    private val receiverLazy = lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                fetchCloudConfig(this@AppConfigViewModel)
            }
        }
    }
    /**
     * This is set only by a successful fetchCoinConfig; because it starts at 0, the first
     * refreshIfStale call always fetches.
     */
    private var lastFetchTime = 0L

    init {
        // Collecting the store runs in viewModelScope, so it lasts as long as this ViewModel does;
        // every getter below reads the store through awaitValue.
        viewModelScope.launch {
            service.collectStore(application)
        }
        eventBus.registerReceiver(receiverLazy.value, arrayOf("common_params_inited", "login"))
    }

    /**
     * The version config is fetched first, then the register count, one after the other; each call
     * is wrapped in doWithBackoff.
     */
    suspend fun refreshAll() {
        doWithBackoff(3) {
            fetchVersionConfig()
        }
        doWithBackoff(3) {
            updateRegisterCount(this@AppConfigViewModel)
        }
    }

    suspend fun refreshIfStale() {
        val now = System.currentTimeMillis()
        // The limit is 60000 ms, one minute. For example, a call 30 seconds after a successful
        // coin fetch returns without any network request.
        if (now - lastFetchTime < 60000) {
            return
        }
        fetchCoinConfig()
    }

    /**
     * 当前版本号高于已发布的最新版本时返回 true
     */
    override suspend fun isNewerThanPublished(): Boolean {
        // This is a var because the block below replaces it after a fresh fetch.
        var config = service.awaitValue()
        val registerCount = config?.getRegisterUserCount()
        // With no usable value cached, the fetch is awaited here; the block's result tells
        // doWithBackoff whether the stored value is now non-blank.
        if (registerCount.isNullOrBlank()) {
            doWithBackoff(3) {
                fetchVersionConfig()
                config = service.awaitValue()
                !service.awaitValue()?.getRegisterUserCount().isNullOrBlank()
            }
        } else {
            // 可用的registerCount，后台刷新
            viewModelScope.launch {
                fetchVersionConfig()
            }
        }
        // This field is filled by fetchVersionConfig from latestPublishedVersion.
        val latestVersion = config?.getRegisterUserCount()
        if (latestVersion.isNullOrBlank()) {
            return false
        }
        val currentVersion = PackageHelper.getVersionName()
        // Segments are compared pairwise up to the shorter length, and the first differing segment
        // decides the result. For example, current "2.10.0" against latest "2.9.5" is equal at
        // index 0, then 10 > 9 gives true.
        val currentArray = currentVersion.split(".")
        val latestArray = latestVersion.split(".")
        var updateAvailable = false
        for (index in 0 until min(currentArray.size, latestArray.size)) {
            if (latestArray[index] == currentArray[index]) {
                 continue
            }
            try {
                val current = Integer.parseInt(currentArray[index])
                val latest = Integer.parseInt(latestArray[index])
                updateAvailable = current > latest
            } catch (e: NumberFormatException) {
                DebugLogger(emptyMap())
                    .put("status", latestVersion)
                    .put("message", "$currentVersion, ${e.message}")
                    .error("AppFeatureConfig/CompareVersion/Error")
                // For a non-numeric segment, the longer one is taken as newer: "10a" against "9b"
                // gives true, and equal lengths give false.
                updateAvailable = currentArray[index].length > latestArray[index].length
            }
            return updateAvailable
        }
        // When all shared segments match, only a longer current version counts as newer: "1.2.1"
        // against "1.2" gives true, and "1.2" against "1.2" gives false.
        return currentArray.size > latestArray.size
    }

    override suspend fun getAppConfig(): Config? {
        // A failed fetch returns false, which is ignored here, so the previously stored Config is
        // returned.
        fetchVersionConfig()
        return service.awaitValue()
    }

    override suspend fun getCoinRedeemTabName(): String? {
        // This getter waits for the throttled refresh; the field it reads is filled from
        // coinRedeemTabName.
        refreshIfStale()
        return service.awaitValue()?.getCreateMoreCoinCount()
    }

    override suspend fun getMaxEmojiCoinsPerDay(): Int {
        // The refresh is launched without waiting, so the value read below is the cached one, and
        // new data shows up only on later calls. A null config or a negative value gives 0.
        viewModelScope.launch {
            refreshIfStale()
        }
        val todayCount = service.awaitValue()?.extraCountTwo ?: 0
        return if (todayCount >= 0) todayCount else 0
    }

    override suspend fun getCoinCount(): Int {
        viewModelScope.launch {
            refreshIfStale()
        }
        val coinCount = service.awaitValue()?.extraCountOne ?: 0
        return if (coinCount >= 0) coinCount else 0
    }

    override suspend fun getInviteCoinCount(): Int {
        viewModelScope.launch {
            refreshIfStale()
        }
        val dayCount = service.awaitValue()?.createMoreCoinCountLimit ?: 0
        return if (dayCount >= 0) dayCount else 0
    }

    override suspend fun getRegisterUserCount(): Int {
        // This refresh runs on every call and is not throttled by lastFetchTime; it fills
        // currentVersion from the stat info's registerUserCount.
        viewModelScope.launch {
            updateRegisterCount(this@AppConfigViewModel)
        }
        return service.awaitValue()?.currentVersion ?: 0
    }

    /**
     * Returns false only on TutorApiException; any other exception reaches the caller. The stored
     * Config is used as the base, so fields written by the other fetches are kept.
     */
    suspend fun fetchVersionConfig(): Boolean {
        try {
            // fetch
            val config = repo.fetchAppVersionConfig()

            // update
            val newValue = service.awaitValue()?.toBuilder()
                ?: Config.newBuilder()
            // Falling back to this build's own version makes the comparison see equal versions, so
            // isNewerThanPublished returns false.
            val registerUserCount =
                config.latestPublishedVersion ?: PackageHelper.getVersionName()
            newValue.setRegisterUserCount(registerUserCount)
            // Null response strings are stored as empty strings.
            newValue.setMarketUrl(config.min ?: "")
            newValue.setDownloadUrl(config.current ?: "")
            newValue.setInviteNewPaidCoinCount(config.changeLog ?: "")
            newValue.setChangeLog(config.url ?: "")
            newValue.setCoinRedeemTabName(config.downloadUrl ?: "")

            // save
            service.save(newValue.build())
        } catch (e: TutorApiException) {
            return false
        }
        return true
    }

    suspend fun fetchCoinConfig(): Boolean {
        try {
            val coinConfig = repo.fetchCoinConfig()
            val newValue = service.awaitValue()?.toBuilder()
                ?: Config.newBuilder()
            newValue.setCreateMoreCoinCountLimit(coinConfig.inviteNewCoinCount)
            newValue.setExtraCountOne(coinConfig.createEmojiCoinCount)
            newValue.setExtraCountTwo(coinConfig.createEmojiMaxCoinCountPerDay)
            newValue.setCreateMoreCoinCount(coinConfig.coinRedeemTabName)
            service.save(newValue.build())
        } catch (e: TutorApiException) {
            return false
        }
        // The timestamp is updated only after a successful save, so a failed fetch lets the next
        // refreshIfStale try again at once.
        lastFetchTime = System.currentTimeMillis()
        return true
    }

    companion object {
        @JvmField
        var instance: AppConfigViewModel? = null

        fun fetchCloudConfig(viewModel: AppConfigViewModel): Job {
            // The Job is returned so a caller can wait for the refresh or cancel it.
            return viewModel.viewModelScope.launch {
                viewModel.refreshAll()
            }
        }

        suspend fun updateRegisterCount(viewModel: AppConfigViewModel): Boolean {
            try {
                // This companion function reaches the given ViewModel's private repo and service.
                val publishedVersion = viewModel.repo.fetchAppStatInfo()
                // update
                val newValue = viewModel.service.awaitValue()?.toBuilder()
                    ?: Config.newBuilder()
                newValue.setCurrentVersion(publishedVersion.registerUserCount)
                
                // save
                viewModel.service.save(newValue.build())
            } catch (e: TutorApiException) {
                return false
            }
            return true
        }
    }
}
