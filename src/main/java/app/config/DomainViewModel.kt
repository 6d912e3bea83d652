/*
 * Stores and exposes the selected domain set. saveDomain writes its name into the "domainSet"
 * preferences store under the key DomainFlow reads. The companion's getters derive backend, log
 * and web URLs from the current instance's domainSet. Every companion member reads instance, so it
 * must be assigned first or lateinit access throws. A "pixpi.backend.url" system property
 * overrides only the backend and log hosts, not webBaseUrl.
 */
package app.config

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.beltavia.environment.DomainSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 创建扩展属性的委托对象
internal val Context.dataStore by preferencesDataStore("domainSet")

class DomainViewModel(application: Application) : AndroidViewModel(application) {

    internal val application: Application

    companion object {
        lateinit var instance: DomainViewModel

        /**
         * Runs the preference edit on the IO dispatcher and suspends until the edit has been
         * written.
         */
        suspend fun saveDomain(name: String) = withContext(Dispatchers.IO) {
            with(instance) {
                application.dataStore.edit {
                    it[stringPreferencesKey("iht_domain_set")] = name
                }
            }
        }

        val isOnline: Boolean
            get() = instance.domainSet == DomainSet.ONLINE

        /** The "pixpi.backend.url" setting (e.g. http://127.0.0.1:8080) points the app at another backend. */
        val domainUrl: String
            get() = System.getProperty("pixpi.backend.url") ?: "https://${instance.domainSet.mainDomain}"

        /** Only the online domain set uploads to the online OSS buckets. */
        fun isOssDisabled(): Boolean = !isOnline

        /** Where the common log is posted: the set's clog service, or the backend that "pixpi.backend.url" names. */
        val clogUrl: String
            get() = System.getProperty("pixpi.backend.url")?.let { "$it/iht-clog/android/log" } ?: "https://${instance.domainSet.clogService}"

        val webBaseUrl : String
            get() = instance.domainSet.getWebPageBase()
    }

    // Defaults to ONLINE, so the companion URLs point at the online set until something assigns
    // another set.
    var domainSet: DomainSet = DomainSet.ONLINE

    suspend fun load(application: Application) = DomainSetReadyLambda(this, application)(viewModelScope)

    // The apply runs in viewModelScope and is cancelled if the ViewModel is cleared before it
    // finishes.
    fun setDomainSetAndApplyIgnoringNonGranted(domainSet: DomainSet, callback: () -> Unit) {
        viewModelScope.launch { DomainSetApplyLambda(this@DomainViewModel, domainSet, callback)(this) }
    }

    init {
        this.application = application
    }


}
