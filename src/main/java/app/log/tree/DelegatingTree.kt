package app.log.tree

import app.log.stack.CallerLocator

internal class DelegatingTree : l.a.a.c_2() {
    /**
     * DelegateTree is built on first log; a null tag becomes the caller location.
     */
    private val delegate = lazy { DelegateTree() }
    override fun h(priority: Int, tag: String?, message: String, t: Throwable?) {
        delegate.value.h(priority, tag
                ?: CallerLocator.getCallerLocation(Throwable()), message, t)
    }


}
