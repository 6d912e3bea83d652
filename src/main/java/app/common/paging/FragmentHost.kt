/*
 * Contract for attaching a hosting activity and switching a fragment's visibility.
 */
package app.common.paging

import androidx.fragment.app.FragmentActivity
import com.beltavia.fragment.BaseFragment

interface FragmentHost {
    fun attachActivity(activity: FragmentActivity)
    suspend fun setFragmentVisible(fragment: BaseFragment, visible: Boolean)
}
