/*
 * Gives DataStoreRepo a DataStore of ConfigProto.Config, built through ConfigSerializer, along
 * with the repo name that storeName reports.
 */
package app.account

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.config.proto.ConfigProto
import app.config.proto.ConfigSerializer
import app.state.DataStoreRepo

class AppFeatureConfigRepo2 : DataStoreRepo<ConfigProto.Config>() {
    override fun storeName(): String = STORE_NAME
    /**
     * The DataStore file name "appFeatureConfig" is a separate string from STORE_NAME, which is
     * the value storeName returns.
     */
    private val Context.store by dataStore("appFeatureConfig", ConfigSerializer)
    override fun createStore(context: Context): DataStore<ConfigProto.Config> = context.store
    companion object {
        private const val STORE_NAME = "AppFeatureConfigRepo"
    }
}
