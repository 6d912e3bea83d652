/*
 * Callback that shows the fragment's notify area, such as after app settings are opened for
 * notifications.
 */
package app.wait.generate

import com.beltavia.wait.WaitGenerateFragment

class ShowWaitingLambda(private val fragment: WaitGenerateFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateNotifyVisibility(true)
    }
}
