/*
 * Declares a BroadcastReceiver whose onReceive throws NullPointerException for each intent it
 * receives.
 */
package com.beltavia.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BroadcastMapReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        throw NullPointerException()
    }
}
