/*
 * Starts the merchant payment result screens for failure, pending and success. Each method builds
 * an explicit intent, attaches the result bean and an optional claim request under fixed keys, and
 * starts it from the given context. The pending and success screens share the "Success_Parcelize"
 * key, and the failure and success screens share "claimInfo".
 */
package my.com.dorrevia.payment.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.api.IMerchantPaymentNavigator
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentScenario
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest
import my.com.dorrevia.payment.mmp.claim.amcs.MmpClaimAmcsCenter
import my.com.dorrevia.payment.tpa.DuitNowMerchantPendingResultActivity
import my.com.dorrevia.payment.tpa.ScanMerchantSuccessResultActivity
import my.com.dorrevia.payment.tpa.payFail.ScanMerchantFailureResultActivity

/**
 * Merchant payment successful and failed jump
 * */
class MerchantPaymentNavigator : IMerchantPaymentNavigator {

    override fun paymentFailure(mContext: Context, smeViewModelFailedBean: PayFailBean?, transactionId: String?, merchantId: String?, scanType: String?, isPaymentLink: Boolean?) {
        LogUtils.i("Payment failed, the corresponding data is passed in $smeViewModelFailedBean")
        val intent = Intent(mContext, ScanMerchantFailureResultActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no existing task for it to join.
        if (mContext !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A null isPaymentLink does not equal false, so the claim request is attached only when
        // the flag is explicitly false and MMP claims are enabled.
        if(MmpClaimAmcsCenter.isMmpClaimEnabled()&&isPaymentLink==false){
            // For example, a null bean or a null paymentErrorCode gives the code "fail".
            val errorCode = smeViewModelFailedBean?.paymentErrorCode ?: "fail"
            intent.putExtra("claimInfo", PreClaimInfoRequest(
                transactionId,
                merchantId,
                scanType,
                errorCode
            ))
        }
        intent.putExtra("pay_failure_result", smeViewModelFailedBean)
        mContext.startActivity(intent)
    }

    override fun paymentPending(context: Context, paySuccess: PaySuccess) {
        val intent = Intent(context, DuitNowMerchantPendingResultActivity::class.java)
        intent.putExtra("Success_Parcelize", paySuccess)
        context.startActivity(intent)
    }

    override fun startScanMerchantSuccessResultActivity(activity: Activity, successBean: PaySuccess, paymentScenario: PaymentScenario, preClaimInfoRequest: PreClaimInfoRequest?) {
        val intent = Intent(activity, ScanMerchantSuccessResultActivity::class.java)
        intent.putExtra("Success_Parcelize", successBean)
        intent.putExtra("paymentScenario", paymentScenario)
        // The claim extra is left out rather than written as null, so the success screen finds no
        // "claimInfo" key at all.
        if (preClaimInfoRequest != null){
            intent.putExtra("claimInfo", preClaimInfoRequest)
        }
        activity.startActivity(intent)
    }


}
