/*
 * Opens the secure-tap approval or auth screen, first setting
 * DeviceBioManager.isForegroundHomeActivity to true. An approval goes to
 * UserTotpPaymentApprovalActivity only when paymentsForceChallengeEnable() holds and type is
 * TRANSACTION_FORCE_CHALLENGE; otherwise it goes to UserSecureTapApprovalActivity. In both cases
 * mfaReqId and isInAppPayment travel as extras.
 */
package my.com.dorrevia.user.router

import android.content.Context
import android.content.Intent
import my.com.dorrevia.common.aliservice.amcs.isHomepageTapSecureSwitch
import my.com.dorrevia.common.aliservice.amcs.paymentsForceChallengeEnable
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.ISecureTapApprovalNavigator
import my.com.dorrevia.user.view.UserSecureTapApprovalActivity
import my.com.dorrevia.user.view.UserSecureTapAuthActivity
import my.com.dorrevia.user.view.UserTotpPaymentApprovalActivity

class SecureTapApprovalNavigator : ISecureTapApprovalNavigator {
    override fun navigateSecureTapApproval(
        context: Context,
        isInAppPayment: Boolean,
        mfaReqId: String?,
        type: String?
    ) {
        val isHomepage = isHomepageTapSecureSwitch
        LogUtils.i("UserSecureTapApprovalActivity Navigator $mfaReqId")
        // A null type, or any other type, selects the standard approval screen.
        val clz = if (paymentsForceChallengeEnable() && "TRANSACTION_FORCE_CHALLENGE" == type) {
            UserTotpPaymentApprovalActivity::class.java
        } else {
            UserSecureTapApprovalActivity::class.java
        }
        DeviceBioManager.isForegroundHomeActivity = true
        context.navigateTo(clz) {
            it.putExtra("showSuccessDialog", isInAppPayment)
            it.putExtra("mfaReqId", mfaReqId)
            // When the homepage switch is on, flags are assigned rather than added, which replaces
            // any flags already on the intent; SINGLE_TOP with CLEAR_TOP reuses an existing
            // instance of the target and removes the activities above it.
            if (isHomepage) {
                it.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    override fun navigateSecureTapAuthActivity(
        context: Context
    ) {
        DeviceBioManager.isForegroundHomeActivity = true
        val clz = UserSecureTapAuthActivity::class.java
        context.navigateTo(clz)
    }
}
