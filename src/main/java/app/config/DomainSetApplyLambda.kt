/*
 * Stores the chosen domain set on the owning view model, persists its domain name through
 * DomainViewModel.saveDomain, and only then runs the callback.
 */
package app.config

import com.beltavia.environment.DomainSet
import kotlinx.coroutines.CoroutineScope

public class DomainSetApplyLambda(
    private val owner: DomainViewModel,
    private val domainSet: DomainSet,
    private val callback: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        this.owner.domainSet = domainSet
        val domainName = this.domainSet.domainName
        DomainViewModel.saveDomain(domainName)
        this.callback()
    }
}
