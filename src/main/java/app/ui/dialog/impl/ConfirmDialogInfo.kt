/*
 * Immutable settings for one confirm dialog; a blank title needs a non-blank desc, or show
 * displays nothing.
 */
package app.ui.dialog.impl

import android.graphics.drawable.Drawable

class ConfirmDialogInfo(
    val title: CharSequence,
    val desc: CharSequence?,
    val topIcon: Drawable?,
    val confirmText: CharSequence?,
    val confirmAction: (() -> Unit)?,
    val cancelText: CharSequence?,
    val cancelAction: (() -> Unit)?,
    val cancelable: Boolean,
    val showCancelBtn: Boolean
)
