/*
 * Picks the first stack frame outside Timber and the listed logging classes and formats it as
 * class.method(@line:n). FilteredThrowable reuses ignoredClassNames, so changing the list affects
 * both.
 */
package app.log.stack

import app.log.Logger
import app.log.tree.DelegatingTree
import app.log.tree.StorageTree
import timber.log.Timber

object CallerLocator {
/**
 * 日志内部类，定位调用方时跳过这些栈帧
 */
@JvmField
val ignoredClassNames = mutableListOf(
    Logger::class.java.name,
    Logger.Companion::class.java.name,
    DelegatingTree::class.java.name,
    StorageTree::class.java.name,
    Timber::class.java.name
)

/**
 * 根据 Throwable 的栈获取第一个非日志内部类的调用方位置
 */
fun getCallerLocation(t: Throwable): String? {
    val stackTraceElements = t.stackTrace
    // The substring match also skips Timber's nested classes. The result is null when every frame
    // is skipped.
    val callerFrame = stackTraceElements.firstOrNull { frame ->
        !(frame.className.contains(Timber::class.java.name)
                || ignoredClassNames.contains(frame.className))
    }
    return callerFrame?.let { "${it.className}.${it.methodName}(@line:${it.lineNumber})" }
}
}
