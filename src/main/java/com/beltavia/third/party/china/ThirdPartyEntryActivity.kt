/*
 * Hosts a ThirdPartyFragment through the inherited bridge and hands it WeChat traffic: new intents
 * go to its IWXAPI, which calls back the fragment's onReq or onResp, and restarts are passed on.
 */
package com.beltavia.third.party.china

import android.content.Intent
import android.os.Bundle
import app.log.Logger
import com.beltavia.activity.TranslucentReusingActivity

class ThirdPartyEntryActivity : TranslucentReusingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other type, or none, finishes the activity at once.
        if (bridge !is ThirdPartyFragment) {
            Logger.tag(this.logTag())
            Logger.logDebug("ThirdParty onCreate with Illegal type ${bridge?.javaClass?.name}")
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (bridge as? ThirdPartyFragment)?.wxApi?.handleIntent(intent, bridge as? ThirdPartyFragment)
    }

    override fun onRestart() {
        super.onRestart()
        (bridge as? ThirdPartyFragment)?.onRestart()
    }

}
