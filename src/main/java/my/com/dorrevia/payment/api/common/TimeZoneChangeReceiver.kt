/*
 * Turns the system time zone change broadcast into a TimeZoneChangeEvent posted on the default
 * EventBus and ignores any other action; getIntentFilter returns the matching filter for
 * registering the receiver.
 */
package my.com.dorrevia.payment.api.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import org.greenrobot.eventbus.EventBus

class TimeZoneChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (Intent.ACTION_TIMEZONE_CHANGED == intent?.action) {
            EventBus.getDefault().post(TimeZoneChangeEvent())
        }
    }

    fun getIntentFilter(): IntentFilter {
        return IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
    }
}
