package app.log.tree

import timber.log.Timber

/**
 * Logcat output behind DelegatingTree, which hands in the tag (or the caller location).
 */
internal class DelegateTree : Timber.DebugTree() {
    public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, message, t)
    }
}
