package app.styles

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/** Keeps [view] above the navigation bar: its bottom margin becomes the bar's height + [margin]. */
fun avoidNavigationBar(view: View, margin: Int) = ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
    v.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom }
    insets
}
