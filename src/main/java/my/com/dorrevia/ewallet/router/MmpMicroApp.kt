/*
 * Handles MMP micro app links: launch reads the path segment and then routes on the client
 * coroutine scope. A hunt path opens the hunt screen only once GPS is on and the location
 * permissions are granted. A detail path builds an MmpDetailInfo from the query parameters and
 * hands it to the MMP navigator. When GPS is off, or both location permissions are permanently
 * denied, a dialog offers a shortcut to the matching settings page instead. The helpers are public
 * for tests and need a live Activity for their dialogs and navigation.
 */
package my.com.dorrevia.ewallet.router

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogHelper
import com.sellania.android.product.microapp.api.BaseMicroApp
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.MmpDetailInfo
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.navigateLocationSettingPage
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.manager.LocationHelper
import my.com.dorrevia.funding.merchant.moneypacket.hunt.MmpHuntI18n
import my.com.dorrevia.funding.mmp.IMmpNavigator
import org.jetbrains.annotations.VisibleForTesting

class MmpMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, pathList: List<String>, params: Map<String, String>) {
        // The path is the third segment, so a link with fewer than three segments
        // is ignored before any work starts.
        val path = pathList.getOrNull(2) ?: return
        // Fall back to the top activity when the given one is missing or no longer usable
        val currentActivity: Activity = if (activity == null || activity.isFinishing || activity.isDestroyed) {
            TopActivityProvider.getInstance().topActivity
        } else {
            activity
        }

        // Routing runs inside the client coroutine scope, so launch returns before any screen
        // opens. The cast below needs the resolved activity to be a FragmentActivity.
        ClientHelper.getClientScope().launch {
            val mActivity = getOrWaitActivity(currentActivity) as FragmentActivity
            // A path other than hunt or detail falls through and does nothing.
            when (path) {
                "hunt" -> {
                    val context = mActivity.applicationContext
                    // Permission is requested only when GPS is on; otherwise the location-services
                    // dialog is shown and this launch does not reach the hunt screen.
                    if (LocationHelper.gpsEnabled(context)) {
                        queryLocationPermission(mActivity)
                    } else {
                        showLocationServiceRequestDialog(mActivity)
                    }
                }
                "detail" -> {
                    val senderUserId = params["senderUserId"]
                    val operatorId = params["operatorId"]
                    val merchantId = params["merchantId"]
                    val activityId = params["activityId"]
                    // Each field is copied from the query parameters, and a missing key leaves
                    // that field null.
                    val mmpDetailInfo = MmpDetailInfo().apply {
                        merchantName = params["merchantName"]
                        validDate = params["validDate"]
                        // Only whole numbers parse here: "1250" becomes 1250L, while "12.50" or
                        // "abc" becomes null.
                        totalAmount = params["totalAmount"]?.toLongOrNull()
                        totalPackets = params["totalPackets"]
                        wishes = params["wishes"]
                        merchantType = params["merchantType"]
                        userType = params["userType"]
                        userId = senderUserId
                        this.operatorId = operatorId
                        this.merchantId = merchantId
                        this.activityId = activityId
                        // The same activityId parameter fills both activityId and
                        // merchantMoneyPacketId.
                        merchantMoneyPacketId = activityId
                    }
                    provider(IMmpNavigator::class.java).navigateToMmpDetail(mActivity, mmpDetailInfo)
                }
            }
        }
    }

    @VisibleForTesting
    fun queryLocationPermission(activityRef: Activity) {
        // Fine and coarse location are requested together, and the hunt screen opens only when
        // both are granted.
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        RuntimePermissions.compatRequestPermissions(activityRef, permissions, object : PermissionListener {
            override fun onAllGranted() {
                provider(IMmpNavigator::class.java).navigateToMmpHunt(activityRef)
            }

            override fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) {
                LogUtils.d("onDeniedOccur")
                // contentEquals compares element by element, so the dialog appears only when
                // permanentDenied holds exactly these two permissions in this order; a permanent
                // denial of coarse alone only logs.
                if (permissions.contentEquals(permanentDenied)) {
                    showLocationAccessRequestDialog(activityRef)
                }
            }
        })
    }

    @VisibleForTesting
    fun showLocationAccessRequestDialog(mActivity: Activity) {
        // The positive button opens the app detail page and both buttons dismiss the dialog; the
        // null-safe dismiss tolerates a null dialog.
        DialogHelper.show(mActivity,
                MmpHuntI18n.mmpHuntAccessTitle,
                MmpHuntI18n.mmpHuntAccessBody,
                MmpHuntI18n.mmpHuntDialogCtaPositive,
                MmpHuntI18n.mmpHuntDialogCtaNegative,
                { dialog, _ ->
                    navigateTngAppDetailPage(mActivity)
                    dialog?.dismiss()
                },
                { dialog, _ -> dialog?.dismiss() },
                false)

    }

    @VisibleForTesting
    fun showLocationServiceRequestDialog(activity: Activity) {
        // The positive button opens the device location settings page, and both buttons dismiss
        // the dialog.
        DialogHelper.show(activity,
                MmpHuntI18n.mmpHuntServicesTitle,
                MmpHuntI18n.mmpHuntServicesBody,
                MmpHuntI18n.mmpHuntDialogCtaPositive,
                MmpHuntI18n.mmpHuntDialogCtaNegative,
                { dialog, _ ->
                    activity.navigateLocationSettingPage()
                    dialog?.dismiss()
                },
                { dialog, _ -> dialog?.dismiss() },
                false
        )
    }


}
