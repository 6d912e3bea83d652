/*
 * Process-wide lookup from an interface class to its implementation. Explicitly registered
 * instances take precedence; otherwise a built-in default is created on first request and reused
 * on later ones.
 */
package app.common.paging

import androidx.collection.ArrayMap

object ServiceLocator {
    private val singletons = ArrayMap<Class<*>, Any?>()
    private val factories = ArrayMap<Class<*>, Any>()

    fun <T> register(clazz: Class<T>, instance: T) {
        singletons[clazz] = instance
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> resolve(clazz: Class<T>): T {
        // A registered null falls through here, so registering null for a class yields its default
        // instead.
        singletons[clazz]?.let { return it as T }
        // Classes outside the built-in set throw IllegalArgumentException, and getOrPut caches
        // nothing for them.
        val factory = factories.getOrPut(clazz) {
            when (clazz) {
                FragmentFeature::class.java -> FragmentFeatureImpl()
                SessionManager::class.java -> DefaultSessionManager()
                LauncherBinder::class.java -> DefaultLauncherBinder()
                FragmentHost::class.java -> DefaultFragmentHost()
                AccountService::class.java -> DefaultAccountService()
                WidthProvider::class.java -> ScreenWidthProvider()
                TokenService::class.java -> DefaultTokenService()
                BundleService::class.java -> DefaultBundleService()
                else -> throw IllegalArgumentException("illegal class ${clazz.name}")
            }
        }
        return factory as T
    }
}
