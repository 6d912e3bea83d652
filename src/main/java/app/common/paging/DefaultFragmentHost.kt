/*
 * Fallback FragmentHost that ignores the attached activity and any visibility change, returning
 * Unit from both calls with no side effects.
 */
package app.common.paging

import androidx.fragment.app.FragmentActivity
import com.beltavia.fragment.BaseFragment

class DefaultFragmentHost : FragmentHost {
    override fun attachActivity(activity: FragmentActivity) = Unit

    override suspend fun setFragmentVisible(
        fragment: BaseFragment,
        visible: Boolean,
    ) = Unit
}
