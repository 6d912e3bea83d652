/*
 * Forwards each log call to a lazily created DelegateTree, filling a missing tag with the caller
 * location taken from a new Throwable.
 */
package app.log.tree

import app.log.stack.CallerLocator
import timber.log.Timber

internal class DelegatingTree : Timber.Tree() {
    private val delegate = lazy { DelegateTree() }
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        delegate.value.log(priority, tag
                ?: CallerLocator.getCallerLocation(Throwable()), message, t)
    }


}
