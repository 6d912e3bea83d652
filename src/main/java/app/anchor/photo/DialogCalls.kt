package app.anchor.photo

import com.beltavia.fragment.BaseFragment

/** The confirm dialog under the argument names of the anchor screen's calls. */
fun BaseFragment.showConfirmDialog(
    title: CharSequence,
    okText: CharSequence?,
    okCallback: (() -> Unit)?,
    cancelText: CharSequence?,
) = showConfirmDialog(title, confirmText = okText, confirmAction = okCallback, cancelText = cancelText)

/** A one-button dialog: the message and its positive action. */
fun BaseFragment.showDialog(
    title: CharSequence,
    positiveText: CharSequence?,
    positiveAction: (() -> Unit)?,
    cancelable: Boolean,
) = showConfirmDialog(title, confirmText = positiveText, confirmAction = positiveAction, cancelable = cancelable, showCancelBtn = false)
