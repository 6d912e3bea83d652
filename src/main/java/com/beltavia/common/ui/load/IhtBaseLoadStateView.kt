/*
 * Base LinearLayout for load-state views: subclasses must render each IhtLoadState in updateState,
 * and retryListener holds an optional retry callback.
 */
package com.beltavia.common.ui.load

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class IhtBaseLoadStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var retryListener:(() -> Unit)? = null

    abstract fun updateState(state: IhtLoadState)

}
