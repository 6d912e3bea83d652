package app.config

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.AndroidViewModel
import com.beltavia.environment.DomainSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 创建扩展属性的委托对象
private val Context.dataStore by preferencesDataStore("domainSet")

class DomainViewModel(application: Application) : AndroidViewModel(application) {

    private val application: Application

    companion object {
        lateinit var instance: DomainViewModel

        suspend fun saveDomain(name: String) = withContext(Dispatchers.IO) {
            with(instance) {
                application.dataStore.edit {
                    it[stringPreferencesKey("iht_domain_set")] = name
                }
            }
        }

        val isOnline: Boolean
            get() = instance.domainSet == DomainSet.ONLINE

        val domainUrl: String
            get() = "https://${instance.domainSet.mainDomain}"

        val webBaseUrl : String
            get() = instance.domainSet.webPageBase
    }

    private var domainSet: DomainSet = DomainSet.ONLINE

    init {
        this.application = application
    }


}
