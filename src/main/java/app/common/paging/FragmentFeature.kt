/*
 * Contract pairing an album source with fragment task preparation and a block run inside a
 * fragment.
 */
package app.common.paging

import com.beltavia.fragment.BaseFragment

interface FragmentFeature {
    val delegate: AlbumRepository
    suspend fun prepareFragment(fragment: BaseFragment): TaskState
    suspend fun runInFragment(fragment: BaseFragment, block: (suspend (TaskStatus?) -> Unit)?)
}
