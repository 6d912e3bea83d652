/*
 * Watches layout passes of a ModifyNicknameFragment's view to detect a soft keyboard and slide the
 * fragment's root view vertically. A keyboard counts as open when the root height exceeds the
 * visible frame's bottom by more than 150 pixels. The fragment's scaleFactor holds the last
 * applied translation, so an animation starts only when the target changes.
 */
package app.profile.nickname.ui

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import com.beltavia.profile.nickname.ModifyNicknameFragment

internal class KeyboardLayoutListener(
    private val fragment: ModifyNicknameFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rootView = fragment.view
        if (rootView != null && ViewCompat.isAttachedToWindow(rootView)) {
            val visibleFrame = android.graphics.Rect()
            rootView.getWindowVisibleDisplayFrame(visibleFrame)

            // 计算键盘高度
            val rootViewHeight = rootView.height
            val visibleHeight = visibleFrame.bottom
            // Example: a 2000 px root with visible bottom 1200 gives 800, so the root shifts by
            // prefix bottom minus input baseline (300 - 500 = -200, moving it up 200); bottom 1950
            // gives 50 and restores 0.
            val keyboardHeight = rootViewHeight - visibleHeight

            // 计算需要移动的距离
            val targetTranslationY = if (keyboardHeight > 150) {
                // 键盘弹出了
                val binding = fragment.binding
                val prefixBottom  = (binding.prefixView.y + binding.prefixView.height)
                val nicknameInputViewTop = (binding.nicknameInput.y + binding.nicknameInput.baseline)

                prefixBottom - nicknameInputViewTop
            } else {
                // 键盘收起了
                0f
            }

            // 应用平滑动画
            if (fragment.scaleFactor != targetTranslationY) {
                fragment.scaleFactor = targetTranslationY
                val binding = fragment.binding
                val rootView = binding.root
                rootView.animate().translationY(targetTranslationY)
            }
        }
    }
}
