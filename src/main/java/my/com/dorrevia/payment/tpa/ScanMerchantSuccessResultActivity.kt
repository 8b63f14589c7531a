/*
 * Launches the merchant-scan success screen, handing it the payment result, scenario and optional
 * claim request as intent extras under fixed string keys.
 */
package my.com.dorrevia.payment.tpa

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentScenario
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest

private const val TYPE_MERCHANT_BUSINESS = "02"
private const val DNW_QR_TNGD = "tng"

fun startScanMerchantSuccessResultActivity(
    activity: Activity,
    successBean: PaySuccess,
    paymentScenario: PaymentScenario,
    preClaimInfoRequest: PreClaimInfoRequest? = null
) {
    val intent = Intent(activity, ScanMerchantSuccessResultActivity::class.java)
    // These key strings must match the ones the receiving activity reads back.
    intent.putExtra("Success_Parcelize", successBean)
    intent.putExtra("paymentScenario", paymentScenario)
    // The claimInfo extra is only added when a request is passed, so the receiver must handle it
    // being absent.
    preClaimInfoRequest?.let {
        intent.putExtra("claimInfo", it)
    }
    activity.startActivity(intent)
}
