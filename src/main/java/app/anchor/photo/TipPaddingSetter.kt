/*
 * Sets bottom padding to tip height plus 10 dp, never under 30 dp.
 */
package app.anchor.photo

import android.view.View
import androidx.core.view.updatePadding
import app.util.DisplayUtils
import kotlin.math.max

/**
 * With density 3 and tipHeight 40, this gives max(70, 90) = 90 px.
 */
val TipPaddingSetter: (View, Int) -> Unit = { view, tipHeight ->
    view.updatePadding(
        bottom = max(tipHeight + (DisplayUtils.getDisplayMetrics().density * 10).toInt(), (DisplayUtils.getDisplayMetrics().density * 30).toInt()),
    )
}
