/*
 * Holds lazily created, process-wide instances: the shared parameter map, the SessionManager and
 * the network helper.
 */
package app.common

import app.common.paging.ServiceLocator
import app.common.paging.SessionManager

object SharedState {
    val paramsMap: Lazy<HashMap<String, String>> = lazy { HashMap() }


    val apiService: Lazy<SessionManager> = lazy {
        ServiceLocator.resolve(SessionManager::class.java)
    }

    val networkHelper: Lazy<OdaNetworkHelper> = lazy {
        OdaNetworkHelper()
    }
}
