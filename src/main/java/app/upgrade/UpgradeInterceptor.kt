package app.upgrade

import com.beltavia.fragment.BaseFragment
import com.beltavia.version.AppUpgradeType
import app.config.proto.ConfigProto.Config

/**
 * 升级拦截器接口
 * 允许在升级检查和下载时进行拦截处理
 */
interface UpgradeInterceptor {

    /**
     * 处理版本升级检查
     * @param config 配置信息
     * @param updateType 升级类型
     * @return 如果已处理升级则返回true，否则返回false
     */
    suspend fun handleUpgrade(config: Config, updateType: AppUpgradeType): Boolean

    /**
     * 处理APK下载
     * @param fragment 当前Fragment
     * @param config 配置信息
     * @return 如果已处理下载则返回true，否则返回false
     */
    fun interceptDownload(fragment: BaseFragment, config: Config): Boolean
}
