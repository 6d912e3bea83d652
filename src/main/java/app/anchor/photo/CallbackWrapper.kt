/*
 * Wraps a plain lambda as a named function type that forwards each call.
 */
package app.anchor.photo

class CallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
