package app.base.common.hook

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Stands between the process and the system IActivityManager (hooked on API 24-28 by
 * IHTApplication): every call goes on to the original instance, and the original's own exception
 * is rethrown rather than the reflection wrapper.
 */
class ActivityManagerHandler(private val original: Any) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        return try {
            method.invoke(original, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
