/*
 * Declares a panel's contract: binding a fragment, toggling loading, and showing a ViewStub with a
 * callback.
 */
package app.albumimages

import android.view.ViewStub
import com.beltavia.fragment.BaseFragment

interface ModelPanel {
    fun bindFragment(fragment: BaseFragment)

    fun setLoading(loading: Boolean)

    fun showStub(stub: ViewStub, onShow: () -> Unit)
}
