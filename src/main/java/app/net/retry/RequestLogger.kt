package app.net.retry

/**
 * 网络请求日志助手
 * 统一管理所有网络请求的日志记录
 */
object RequestLogger {

    /**
     * 日志代理，未设置时不记录
     */
    @JvmField
    var logger: NetworkConfig? = null

    /**
     * 记录网络请求日志
     * @param tag 日志标签
     * @param requestUrl 请求URL或描述
     */
    @JvmStatic
    fun logRequest(tag: String, requestUrl: String) {
        // Sent at warning level; with no logger set, the call is dropped.
        logger?.onRequest(tag, requestUrl)
    }
}
