/*
 * Finishes the given activity when invoked, and serves as the delete dialog's cancel action.
 */
package app.profile.account

import com.beltavia.profile.account.DeleteAccountActivity

/**
 * 关闭当前Activity的操作
 */
class FinishActivityAction(
    private val activity: DeleteAccountActivity,
) : () -> Unit {
    override fun invoke() = activity.finish()
}
