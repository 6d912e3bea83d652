/*
 * Holds one optional, globally shared interceptor. Without one, interceptUpgrade returns false and
 * the upgrade flow continues.
 */
package app.upgrade

import com.beltavia.version.AppUpgradeType
import app.config.proto.ConfigProto.Config

/**
 * 升级拦截器注册表
 * 用于管理和获取升级拦截器实例
 */
object UpgradeInterceptorRegistry {

    var interceptor: UpgradeInterceptor? = null

    suspend fun interceptUpgrade(config: Config, updateType: AppUpgradeType): Boolean {
        return interceptor?.handleUpgrade(config, updateType) ?: false
    }
}
