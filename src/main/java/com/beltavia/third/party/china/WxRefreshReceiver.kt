/*
 * Re-registers the app with the fragment's IWXAPI when WeChat broadcasts a refresh.
 */
package com.beltavia.third.party.china

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WxRefreshReceiver(val fragment: ThirdPartyFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val activity = fragment.activity
        // Skips only when the activity exists and is finishing.
        if(activity == null || !activity.isFinishing){
            fragment.wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        }
    }
}
