package f.f.d.log.debug

/**
 * Debug Logger，打印后上报内部日志
 */
interface Logger {

    /**
     * error level
     */
    fun error(url: String)

    /**
     * warn level
     */
    fun warn(url: String)

    /**
     * debug level
     */
    fun debug(url: String)

    /**
     * set extras
     */
    fun put(key: String, o: Any?): Logger
}
