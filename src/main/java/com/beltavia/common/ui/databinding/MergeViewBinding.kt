package com.beltavia.common.ui.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of a merge layout inflated into a view itself: that view is the root, its children are looked up by id. */
abstract class MergeViewBinding(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    protected fun <T : View> view(id: Int): T = rootView.findViewById(id)
}
