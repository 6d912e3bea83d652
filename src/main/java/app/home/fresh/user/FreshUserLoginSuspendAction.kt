/*
 * Suspendable action that, when invoked, asks ModelTaskChecker to show its dialog for the given
 * fragment, passing false.
 */
package app.home.fresh.user

import app.albumimages.ModelTaskChecker
import com.beltavia.home.fresh.FreshUserFragment

class FreshUserLoginSuspendAction(
    private val fragment: FreshUserFragment,
) {
    suspend operator fun invoke() {
        ModelTaskChecker.showDialog(fragment, false)
    }
}
