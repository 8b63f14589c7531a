/*
 * Routes money packet deep links to screens. navigateByPath resolves a FragmentActivity on the
 * client coroutine scope and then lets preCheck block every path except claim while the feature is
 * off. A null or main path opens the transfer receive screen, claim hands the p parameter to the
 * pre-claim delegate, and detail picks the sender or receiver detail screen. Missing required
 * parameters surface as NullPointerException, which is caught and logged, so no screen opens.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.TranslucentActivity
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo
import my.com.dorrevia.funding.moneypacket.common.ui.popup.ServiceUnavailableDialog
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketDetailActivityArgs
import my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketHistoryActivity
import my.com.dorrevia.funding.moneypacket.create.ui.SendMoneyPacketDetailActivity
import my.com.dorrevia.funding.moneypacket.receive.ui.PreClaimMoneyPacketActivityDelegate
import my.com.dorrevia.funding.moneypacket.receive.ui.startReceiveMoneyPacketDetailActivity
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeManager
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.member.ILoginStorage

object MoneyPacketNavigator {

    private const val PATH_MAIN = "main"
    const val PATH_CLAIM = "claim"
    private const val PATH_DETAIL = "detail"
    private const val PATH_TRANSACTION_HISTORY = "transactionHistory"

    const val ONE_LINK_IDENTIFIER = "P2P_Money_Packet"

    /**
     * subPath is appended after the fixed moneyPacket prefix and a slash, so "claim" yields the
     * prefix followed by /claim.
     */
    fun getFullPath(subPath: String): String = "payapp://client/dl/transfer/moneyPacket/$subPath"

    fun navigateByPath(activity: Activity?, path: String?, params: Map<String, String>) {
        ClientHelper.getClientScope().launch {
            try {
                val currentActivity = getOrWaitActivity(activity) as FragmentActivity
                // A true result means the unavailable dialog is already showing, so routing stops
                // here.
                if (currentActivity.preCheck(path)) return@launch
                when (path) {
                    // A link with no path segment is treated the same as main.
                    null, PATH_MAIN -> {
                        TransferReceiveActivity.start(currentActivity, "money_packet", true, false)
                    }
                    PATH_CLAIM -> currentActivity.preClaim(params["p"])
                    PATH_DETAIL -> currentActivity.navigateToDetail(params)
                    PATH_TRANSACTION_HISTORY -> currentActivity.navigateTo(MoneyPacketHistoryActivity::class.java)
                }
            } catch (e: TimeoutCancellationException) {
                LogUtils.e(e, false)
            }
        }
    }

    // Shows the service-unavailable dialog and returns true when money packets are switched off
    private fun FragmentActivity.preCheck(path: String?): Boolean {
        // Claim links skip the switch check, so they proceed even while the feature is off.
        if (path == PATH_CLAIM) return false
        // Both conditions must hold to continue: for example, master switch on with contingency on
        // still shows the dialog.
        if (MoneyPacketAmcsCenter.isMasterSwitchOn() && !MoneyPacketAmcsCenter.isContingencyOn()) {
            return false
        }
        ServiceUnavailableDialog().apply {
            onDismissListener = DialogInterface.OnDismissListener {
                // Only a TranslucentActivity host is finished when the dialog closes; any other
                // host stays open.
                if (this@preCheck is TranslucentActivity) {
                    this@preCheck.finish()
                }
            }
        }.showWithLifecycle(this)
        return true
    }

    private fun Activity.navigateToDetail(params: Map<String, String>) {
        // The theme data fetch runs before parameter validation, so it happens even for links that
        // end up opening nothing.
        MoneyPacketThemeManager.getInstance().fetchAndSaveCdpDataIfNeeded()
        try {
            // A missing senderUserId or activityId throws here and lands in the catch below, so no
            // detail screen opens.
            val senderUserId = params["senderUserId"]!!
            val activityId = params["activityId"]!!
            val userId = provider(ILoginStorage::class.java).getAccountId()
            // If the logged-in account sent the packet, the send-side detail opens; any other
            // account gets the receive-side detail.
            if (userId == senderUserId) {
                val participantInfo = MoneyPacketParticipantInfo().apply {
                    this.senderUserId = senderUserId
                    this.activityId = activityId
                }
                SendMoneyPacketDetailActivity.startSendMoneyPacketDetailActivity(this, SendMoneyPacketDetailActivityArgs(moneyPacketParticipantInfo = participantInfo))
            } else {
                startReceiveMoneyPacketDetailActivity(this, senderUserId, activityId)
            }
        } catch (e: NullPointerException) {
            LogUtils.e(e, true)
        }
    }

    @VisibleForTesting
    fun FragmentActivity.preClaim(encryptedData: String?) {
        try {
            // A null encryptedData throws before the delegate is built; an NPE raised inside
            // preClaim itself is caught and logged the same way.
            PreClaimMoneyPacketActivityDelegate(
                this,
                PreClaimMoneyPacketActivityDelegate.ClaimArgs(encryptedData!!, "url")
            ).preClaim()
        } catch (e: NullPointerException) {
            LogUtils.e(e, true)
        }
    }
}
