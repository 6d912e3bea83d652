/*
 * Layout and text helpers: some fit a view to the navigation bar or clip it to rounded corners,
 * some hide the soft keyboard, and some build styled text from a format string. formatLinks wraps
 * each link text in its span and passes the result to formatSpans, which does all the placeholder
 * replacement. compressToFile writes a bitmap to a path and returns the File.
 */
package app.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Outline
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import java.io.File

/**
 * Helpers of the login, profile and payment pages (the merged CanvasUtils helpers of these pages).
 */

/** 底部避开导航栏：底部外边距 = 导航栏高度 + extra */
fun avoidNavigationBar(view: View, extra: Int) {
    // The margin is recomputed from extra on each inset change, so it never builds up. For
    // example, extra 16 and a 48 px navigation bar give 64. The view's layout params must be
    // MarginLayoutParams, or the cast in updateLayoutParams throws.
    onNavigationBarInset(view) { v, bottom ->
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = extra + bottom }
    }
}

/** 导航栏高度变化时回调 */
fun onNavigationBarInset(view: View, block: (View, Int) -> Unit) {
    // The listener replaces any earlier insets listener on this view, and it runs again each time
    // insets are dispatched, such as on rotation.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        block(v, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        // Returning the insets unconsumed lets child views still receive them.
        insets
    }
    // This asks for a fresh dispatch, so the block also runs when the insets were applied before
    // the listener was set.
    ViewCompat.requestApplyInsets(view)
}

/** 圆角裁剪 */
fun clipRoundCorner(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            // The outline is built from the view's size at the moment it is asked for, not from
            // its size when this helper was called.
            outline.setRoundRect(0, 0, v.width, v.height, radius)
        }
    }
    // Without this flag the outline only shapes the shadow, and the content is not clipped.
    view.clipToOutline = true
}

/** 收起软键盘 */
fun hideKeyboard(context: Context, view: View) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** 将格式串中的每个占位符替换为对应文本，并给文本加上对应的 span */
fun formatLinks(format: String, links: Map<String, Pair<CharSequence, Any>>): CharSequence =
    formatSpans(format, links.mapValues { (_, value) ->
        SpannableStringBuilder(value.first).apply {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span. The span
            // covers the whole link text.
            setSpan(value.second, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    })

/** 将格式串中的每个占位符替换为对应文本，保留文本的 span */
fun formatSpans(format: String, params: Map<String, CharSequence>): CharSequence {
    // The builder keeps the spans of each replacement text, because replace with a Spanned copies
    // its spans in.
    val builder = SpannableStringBuilder(format)
    params.forEach { (param, text) ->
        var index = builder.indexOf(param)
        // Every occurrence is replaced. For "%a and %a" with "%a" mapped to "terms", the text
        // becomes "terms and terms".
        while (index >= 0) {
            builder.replace(index, index + param.length, text)
            // The search resumes after the inserted text, so a replacement that contains its own
            // placeholder is not expanded again.
            index = builder.indexOf(param, index + text.length)
        }
    }
    // Placeholders missing from the format are ignored, and params are applied in the map's
    // iteration order.
    return builder
}

/** 压缩 bitmap 到文件 */
fun compressToFile(bitmap: Bitmap, path: String, format: Bitmap.CompressFormat, quality: Int): File =
    File(path).also { file -> file.outputStream().use { bitmap.compress(format, quality, it) } }
