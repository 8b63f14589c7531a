/*
 * Verifies a user's PIN through PaymentTokenRepository and reports the outcome to a VerifyPinMvp
 * view, sending failures to risk tracking as well. verifyPin starts the request. On success the
 * result is turned into JSON and passed to onVerifyPinSuccess. On failure, trackRmsError runs
 * first and then onHandleVerifyError decides how the view hears about it. The view, payment type,
 * verify purpose and trackers are all fixed at construction, and verifyPurpose together with
 * paymentType picks which tracker receives an error.
 */
package my.com.dorrevia.payment.gn

import android.text.TextUtils

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCCrossBorderRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCLocalRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.payment.api.PaymentTokenResult
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.common.PaymentTokenRepository
import my.com.dorrevia.payment.common.trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment

class VerifyPinPresenter<V : VerifyPinMvp> {
    /**
     * Both trackers are obtained once, when the presenter is built; if the manager returns null
     * for a type, the matching upload method does nothing.
     */
    private val bscanCcrossBorderRmsTracker: BscanCCrossBorderRmsTracker? =
        BaseRmsTrackerManager.provide(TrackerType.B_SCAN_C_CROSS_BORDER)

    private val bScanCLocalRmsTracker: BscanCLocalRmsTracker? =
        BaseRmsTrackerManager.provide(TrackerType.B_SCAN_C_LOCAL)
    private val view: VerifyPinMvp?
    private val paymentType: CashierPaymentType
    private val verifyPurpose: String
    private val isFromLocalBscanCpage: Boolean

    /**
     * Shorter form that stores false for isFromLocalBscanCpage, a value that is later passed to
     * the shared payment error tracker.
     */
    constructor(view: V, paymentType: CashierPaymentType, verifyPurpose: String) {
        this.view = view
        this.paymentType = paymentType
        this.verifyPurpose = verifyPurpose
        this.isFromLocalBscanCpage = false
    }

    constructor(
        view: V, paymentType: CashierPaymentType,
        verifyPurpose: String, isFromLocalBscanCpage: Boolean
    ) {
        this.view = view
        this.paymentType = paymentType
        this.verifyPurpose = verifyPurpose
        this.isFromLocalBscanCpage = isFromLocalBscanCpage
    }

    // "1002" opens the limit page; "22" and "AE" are handed back as a token result
    private fun onHandleVerifyError(code: String?, msg: String) {
         if ("1002"==code){
             LimitActivity.openLimitActivity(TopActivityProvider.getInstance().getTopActivity(), "Pay");
         } else if ("22" == code || "AE" == code) {
            // These codes reach the view through onVerifyPinSuccess, as JSON whose statusCode
            // holds the code, so the view must check statusCode to tell them apart from a real
            // token result.
            val result = PaymentTokenResult()
            result.statusCode = code
            result.message = msg
            try {
                val resultStr = toJson(result)
                view!!.onVerifyPinSuccess(resultStr)
            } catch (e: Exception) {

            }
        } else {
            // A null code and every code other than the three above end here, so the view gets
            // only msg, with no code.
            try {
                view!!.onVerifyPinError(msg)
            } catch (e: Exception) {
            }
        }
    }

    private fun trackRmsError(code: String?, msg: String?) {
        // Check-open errors are routed by payment type: GN_TPA goes to the cross-border tracker,
        // TPA to the local one, and any other type is not tracked. Every other purpose goes to the
        // shared payment helper.
        if (TextUtils.equals(
                verifyPurpose,
                "VERIFY_PURPOSE_CHECK_OPEN"
            )
        ) {
            if (paymentType === CashierPaymentType.GN_TPA) {
                uploadFailedRmsTrackerForOpenBScanCCrossborder(code, msg)
            } else if (paymentType === CashierPaymentType.TPA) {
                uploadFailedRmsTrackerForOpenBScanCLocal(code, msg)
            }
        } else {
            trackBscanCRmsErrorBasedOnCashierPaymentTypeForPayment(
                paymentType,
                "com.abl.wallet.payment.token.request",
                code,
                msg,
                isFromLocalBscanCpage,
                true,
                "-"
            )
        }
    }

    fun uploadFailedRmsTrackerForOpenBScanCCrossborder(errorCode: String?, errorMessage: String?) {
        if (bscanCcrossBorderRmsTracker != null) {
            bscanCcrossBorderRmsTracker.uploadFailedRmsTrackerForOpenBscanCCrossborder(
                "com.abl.wallet.payment.token.request",
                errorCode,
                errorMessage,
                true, "-"
            )
        }
    }

    fun uploadFailedRmsTrackerForOpenBScanCLocal(errorCode: String?, errorMessage: String?) {
        if (bScanCLocalRmsTracker != null) {
            bScanCLocalRmsTracker.uploadFailedRmsTrackerForOpenBscanCLocal(
                "com.abl.wallet.payment.token.request",
                errorCode,
                errorMessage,
                true, "-"
            )
        }
    }

    fun verifyPin(userId: String, pin: String, businessNo: String) {
        // A new repository is made on each call, and businessNo is passed ahead of userId and pin.
        PaymentTokenRepository().verifyPin(
            businessNo, userId, pin, { result ->
                if (view != null) {
                    // hideLoading runs before serialization, so the loading state is cleared even
                    // if toJson or the view callback throws and the exception is caught below.
                    view!!.hideLoading()
                    try {
                        val resultStr = toJson(result!!)
                        view!!.onVerifyPinSuccess(resultStr)
                    } catch (e: Exception) {
                    }
                }
            }) { code, msg ->
            trackRmsError(code, msg)
            if (view == null) {
                return@verifyPin
            }
            // Example: purpose VERIFY_PURPOSE_CHECK_OPEN, type TPA and code "22" first upload to
            // the local tracker, then hand the view JSON with statusCode "22" through
            // onVerifyPinSuccess.
            onHandleVerifyError(code, msg!!)
        }
    }
}
