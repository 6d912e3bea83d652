/*
 * Decides the owner's domain set and then broadcasts "domain_set_readied" locally. When
 * AppConfig.isOnline holds, ONLINE is assigned and its name saved; otherwise the first name read
 * from the data store is restored.
 */
package app.config

import android.app.Application
import android.content.Intent
import app.broadcast.LocalBroadcastHelper
import com.beltavia.environment.DomainSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

public class DomainSetReadyLambda(
    private val owner: DomainViewModel,
    private val application: Application
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (AppConfig.isOnline) {
            val domainSet = DomainSet.ONLINE
            this.owner.domainSet = domainSet
            DomainViewModel.saveDomain(domainSet.domainName)
        } else {
            // Restore the stored domain set, or store the current one when nothing is saved yet
            val app = DomainViewModel.instance.application
            val data = with(DomainViewModel) { app.dataStore }.data
            val s = DomainFlow(data).first()
            if (s != null) {
                // Stored names are matched against each DomainSet's domainName; an unmatched name
                // falls back to TEST, and the stored value is left as it is.
                val domainSetByName = DomainSet.values().firstOrNull { it.domainName == s }
                this.owner.domainSet = domainSetByName ?: DomainSet.TEST
            } else {
                DomainViewModel.saveDomain(this.owner.domainSet.domainName)
            }
        }
        // Sent on both branches, after the domain set has been assigned.
        LocalBroadcastHelper.dispatch(Intent("domain_set_readied"), this.application)
    }
}
