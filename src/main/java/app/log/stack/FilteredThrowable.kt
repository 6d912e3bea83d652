/*
 * Defines a Throwable whose stack trace drops the leading Timber and ignoredClassNames frames,
 * using the same frame test as CallerLocator.
 */
package app.log.stack

import timber.log.Timber

/**
 * 栈过滤异常，用于过滤掉开头属于 Timber 及日志内部类的栈帧
 * 只保留调用方代码
 */
class FilteredThrowable @JvmOverloads constructor(
    message: String?, cause: Throwable?
) : Throwable(message, cause) {

    override fun getStackTrace(): Array<StackTraceElement> {
        val original = super.getStackTrace()
        // 找到第一个不属于 Timber 或日志内部类的栈帧索引
        val idx = original.indexOfFirst { frame ->
            !frame.className.contains(Timber::class.java.name) && !CallerLocator.ignoredClassNames.contains(frame.className)
        }
        // 全部栈帧都被过滤时返回空数组
        val skip = if (idx < 0) original.size else idx
        // Only the leading frames are removed, and matching frames further down stay. When the
        // first frame already belongs to the caller, the trace is returned unchanged.
        return if (skip > 0) original.copyOfRange(skip, original.size) else original
    }
}
