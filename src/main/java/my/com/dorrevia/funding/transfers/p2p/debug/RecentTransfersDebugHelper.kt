/*
 * Holds a process-wide debug flag and, when both that flag and the recent-transfer switch are on,
 * shows a dialog listing recent transfer users by name and last transfer time. setDebugEnabled and
 * toggleDebug change the flag, and showDebugDialog reads it through isDebugEnabled().
 */
package my.com.dorrevia.funding.transfers.p2p.debug

import android.app.AlertDialog
import my.com.dorrevia.common.aliservice.amcs.isRecentTransferSwitchEnable
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.transfers.p2p.model.RecentTransferUser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RecentTransfersDebugHelper {

    private var isDebugEnabled = false

    fun isDebugEnabled(): Boolean {
        // 最近转账开关关闭时，完全屏蔽 Debug 功能，直接返回 false
        return isDebugEnabled && isRecentTransferSwitchEnable
    }

    fun setDebugEnabled(enabled: Boolean) {
        isDebugEnabled = enabled
    }

    /**
     * Flips and returns the raw flag, not the switch-gated value from isDebugEnabled().
     */
    fun toggleDebug(): Boolean {
        isDebugEnabled = !isDebugEnabled
        return isDebugEnabled
    }

    fun showDebugDialog(activity: BaseActivity?, users: List<RecentTransferUser>?) {
        if (!isDebugEnabled()) return

        val sdf = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.getDefault())
        // A null or empty list becomes one placeholder line. A missing name shows "N/A", and
        // lastTransferTime is read as epoch milliseconds.
        val displayList = users?.takeIf { it.isNotEmpty() }?.map {
            "Name: ${it.name ?: "N/A"}\nTime: ${sdf.format(Date(it.lastTransferTime))}"
        }?.toTypedArray() ?: arrayOf("No recent transfers found.")

        AlertDialog.Builder(activity)
            .setTitle("Recent Transfers (Debug)")
            .setItems(displayList, null)
            .setPositiveButton("Close") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
