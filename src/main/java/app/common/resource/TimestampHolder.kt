/*
 * Holds one process-wide mutable timestamp, 0 until a caller assigns it.
 */
package app.common.resource

/**
 * 时间戳对象
 */
object TimestampHolder {
    var timestamp: Long = 0
}
