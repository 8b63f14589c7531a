/*
 * Turns MMP payment error codes into the matching full dialog and routes a dialog's button result
 * back to the caller's actions. showErrorDialog hands the enum's string to the inherited
 * showDialog. getChildDialog resolves such a string through getErrorCodeByString, and
 * generateDialog picks the dialog, falling back to a merchant or general error dialog. On the way
 * back, resultHandling reads a null code's result itself through onEventResult and defers any
 * other code to the base class.
 */
package my.com.dorrevia.payment.mmp

import android.os.Bundle
import android.os.Parcelable
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpErrorDialogFactory
import my.com.dorrevia.common.dialogs.mmp_error.MmpMerchantCommonErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.model.MmpErrorCode
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.payment.mmp.error_sreen.MmpClaimedOwnDialog
import my.com.dorrevia.payment.mmp.error_sreen.MmpCompletedDialog
import my.com.dorrevia.payment.mmp.error_sreen.MmpHighDemandDialog
import my.com.dorrevia.payment.mmp.error_sreen.MmpMaxClaimLimitDialog
import my.com.dorrevia.payment.mmp.error_sreen.MmpMaxEwalletBalanceDialog
import my.com.dorrevia.payment.mmp.error_sreen.MmpNoLongerAvailableDialog
import my.com.dorrevia.payment.mmp.error_sreen.MmpRequestPendingDialog
import my.com.dorrevia.payment.mmp.error_sreen.MmpUnableProceedDialog

class MmpPaymentErrorDialogFactory : MmpErrorDialogFactory() {

    /**
     * Each enum entry has its own dialog, so only a null code, which comes from an unrecognised
     * string, reaches the fallback.
     */
    private fun generateDialog(errorCode: MmpPaymentErrorCode?, isMerchant: Boolean): BaseImageTipsDialog =
        when (errorCode) {
            MmpPaymentErrorCode.MMP_HIGH_DEMAND -> MmpHighDemandDialog()
            MmpPaymentErrorCode.MMP_COMPLETED -> MmpCompletedDialog()
            MmpPaymentErrorCode.MMP_MAX_CLAIM_LIMIT -> MmpMaxClaimLimitDialog()
            MmpPaymentErrorCode.MMP_MAX_EWALLET_BALANCE -> MmpMaxEwalletBalanceDialog()
            MmpPaymentErrorCode.MMP_CLAIMED_OWN -> MmpClaimedOwnDialog()
            MmpPaymentErrorCode.MMP_REQUEST_PENDING -> MmpRequestPendingDialog()
            MmpPaymentErrorCode.MMP_NO_LONGER_AVAILABLE -> MmpNoLongerAvailableDialog()
            MmpPaymentErrorCode.MMP_UNABLE_PROCEED -> MmpUnableProceedDialog()
            else -> {
                // isMerchant changes only the fallback; a known code shows the same dialog either
                // way.
                if (isMerchant) {
                    MmpMerchantCommonErrorDialog()
                } else {
                    CommonErrorDialog()
                }
            }
        }

    override fun getChildDialog(errorCodeStr: String, isMerchant: Boolean) =
        generateDialog(MmpPaymentErrorCode.getErrorCodeByString(errorCodeStr), isMerchant)


    override fun onEventResult(
        result: Bundle,
        primaryCtaAction: () -> Unit,
        secondaryCtaAction: () -> Unit
    ) {
        // From Tiramisu on, the typed getParcelable overload is used; older releases use the
        // untyped call with a safe cast, so a parcel of another type becomes null.
        val mmpResultEvent = if (isAtLeastTiramisu()) {
            result.getParcelable("EVENT", MmpResultEvent::class.java)
        } else {
            result.getParcelable<Parcelable>("EVENT") as? MmpResultEvent
        }
        when (mmpResultEvent) {
            MmpResultEvent.PrimaryClick -> primaryCtaAction()
            MmpResultEvent.SecondaryClick -> secondaryCtaAction()
            // A missing or mistyped EVENT entry still runs the primary action.
            null -> primaryCtaAction()
        }

    }

    override fun resultHandling(
        errorCode: MmpErrorCode?,
        result: Bundle,
        primaryCtaAction: () -> Unit,
        secondaryCtaAction: () -> Unit
    ) {
        // Only a null code is read here; any non-null code keeps the base class behaviour.
        if (errorCode == null) {
            onEventResult(result, primaryCtaAction, secondaryCtaAction)
        } else {
            super.resultHandling(errorCode, result, primaryCtaAction, secondaryCtaAction)
        }
    }

    /**
     * The enum's string is what travels, e.g. ME001104 for MMP_COMPLETED. Passed through
     * getChildDialog, every entry resolves back to itself, including ME001103 and ME001107, which
     * come back through the grouped branches.
     */
    fun showErrorDialog(
        errorCode: MmpPaymentErrorCode,
        isFullScreen: Boolean = true,
        activity: BaseActivity,
        primaryCtaAction: () -> Unit = {},
        secondaryCtaAction: () -> Unit = {},
        isMerchant: Boolean = false
    ) {
        showDialog(
            isFullScreen,
            activity,
            primaryCtaAction = primaryCtaAction,
            secondaryCtaAction = secondaryCtaAction,
            errorCodeStr = errorCode.errorCodeStr,
            isMerchant = isMerchant
        )
    }
}
