/*
 * Fallback FragmentFeature that uses the empty album source, never invokes the given block, and
 * prepares every fragment with the shared idle task state.
 */
package app.common.paging

import com.beltavia.fragment.BaseFragment

class FragmentFeatureImpl : FragmentFeature {
    override val delegate: AlbumRepository = EmptyAlbumRepository

    override suspend fun runInFragment(fragment: BaseFragment, block: (suspend (TaskStatus?) -> Unit)?) {
        // no-op
    }

    override suspend fun prepareFragment(fragment: BaseFragment): IdleTaskState = IdleTaskState
}
