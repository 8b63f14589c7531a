/*
 * Receives a broadcast and refreshes placed TngdAppWidget instances through UpdateWidgetExecutor,
 * tagging the tracking event with this receiver's name as the source.
 */
package my.com.dorrevia.common.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import my.com.dorrevia.common.util.LogUtils

class WidgetAppUpdatedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.d("On Receive Widget App Update")
        val executor = UpdateWidgetExecutor()
        executor.update(context, "WidgetAppUpdatedReceiver")
    }
}
