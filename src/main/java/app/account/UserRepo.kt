/*
 * Gives DataStoreRepo a DataStore of Account.UserInfo in the file "userInfo", built through
 * UserInfoSerializer, with the repo name UserRepo.
 */
package app.account

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.config.proto.UserInfoSerializer
import app.state.DataStoreRepo
import com.beltavia.business.common.datastore.proto.Account

class UserRepo : DataStoreRepo<Account.UserInfo>() {
    override fun storeName(): String = STORE_NAME
    /**
     * The file name here and the STORE_NAME string that storeName returns are separate values.
     */
    private val Context.store by dataStore("userInfo", UserInfoSerializer)
    override fun createStore(context: Context): DataStore<Account.UserInfo> = context.store
    companion object {
        private const val STORE_NAME = "UserRepo"
    }
}
