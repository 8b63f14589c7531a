/*
 * Checks network connectivity for an activity that hosts fragments. When it is offline, shows a
 * no-connection dialog whose primary button opens the transfer screen. Also holds the two
 * view-type codes that the float-view adapter uses to pick layouts.
 */
package my.com.dorrevia.home.control.floatview

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.dialogs.NoConnectionDialog
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.home.control.HomeTransferNavigator

const val VIEW_TYPE_NORMAL = 0
const val VIEW_TYPE_ANIMATE = 1

/**
 * Returns true only when the activity is a FragmentActivity, isNetConnected reports no connection,
 * and the dialog is shown without throwing. A null activity or any other Activity type returns
 * false. Any exception is logged, and the result falls through to false, so callers carry on as if
 * connected.
 */
fun isLostNetWorkConnect(activity: Activity?): Boolean {
    if (activity is FragmentActivity) {
        try {
            if (!isNetConnected(activity)) {
                showNoConnectionDialog(
                    activity
                ) {
                    // The retry action does not check the connection again; it goes straight to
                    // the transfer navigator with the same activity.
                    HomeTransferNavigator.navigateToTransfer(activity)
                }
                return true
            }
        } catch (e: Exception) {
            LogUtils.i("Exception $e")
        }
    }
    return false
}

/**
 * Adapts a plain lambda to the dialog's listener. Only the primary button does anything. The
 * trailing null is passed as the dialog's third argument.
 */
fun showNoConnectionDialog(activity: FragmentActivity, primaryBtnClick: () -> Unit) {
    NoConnectionDialog.show(
        activity,
        object : NoConnectionDialog.NoConnectionDialogListener {
            override fun onPrimaryBtnClick() {
                primaryBtnClick()
            }

            override fun onSecondaryBtnClick() {
                // nothing here
            }
        },
        null
    )
}
