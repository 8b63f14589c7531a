/*
 * Routes a payment-link deep link to the merchant transfer screen. launch takes the third path
 * segment as the link id and hands it to queryPaymentLink with a new PaymentLinkRepository.
 * queryPaymentLink shows a weak-connection dialog and stops when the device is offline; otherwise
 * it queries the link asynchronously. On success, redirectMerchantPage builds the transfer intent
 * from the result. On failure, status "1002" opens the limit screen and any other status opens the
 * invalid-link screen.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogHelper
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.payment.link.InvalidLinkActivity
import my.com.dorrevia.payment.link.PaymentLinkRepository
import my.com.dorrevia.payment.link.PaymentLinkResult
import my.com.dorrevia.payment.scanqr.view.ScanMerchantTransferActivity

class PaymentLinkMicroApp : BaseMicroApp() {

    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        val schemeUrl = RouterParams.getSchemeUrl()
        // Only a path of exactly three segments is handled, so a list of size 2 or 4 does nothing.
        if (3 == list.size) {
            var paymentLinkId = list[2]
            // When the current scheme URL already ends in this id, no query is made; for example,
            // with a scheme URL ending "/abc" and id "abc", the method returns here.
            if (schemeUrl.isNotEmpty() && Uri.parse(schemeUrl).lastPathSegment == paymentLinkId) {
                return
            }
            val paymentRep = PaymentLinkRepository()
            queryPaymentLink(paymentLinkId, activity, paymentRep)
        }
    }

    /**
     * Falls back to the top activity when none is passed; it may still be null, which both
     * callbacks guard against.
     */
    @VisibleForTesting
    fun queryPaymentLink(paymentLinkId: String, activity: Activity?, paymentRep: PaymentLinkRepository) {
        var activity = activity
        if (activity == null) {
            activity = TopActivityProvider.getInstance().currentActivity
        }
        val ctx = ClientHelper.getClient().context
        // When offline, the method only shows a dialog and never calls the repository.
        if (!isNetConnected(ctx)) {
            val provider = CommonMultiLangProvider()
            val currentActivity = TopActivityProvider.getInstance().currentActivity
            // The standardized dialog needs the flag on and a FragmentActivity that is neither
            // finishing nor destroyed; in every other case the plain DialogHelper dialog is shown
            // on the top activity.
            if (isErrorPopupStandardize() && currentActivity is FragmentActivity && (!currentActivity.isFinishing && !currentActivity
                            .isDestroyed)) {
                StandardizeDialogHelper.showStandardizeDialog(
                        currentActivity,
                        provider.timeOutTitle,
                        provider.connectionWeakMsg,
                        TNGLanguageStoreManager.getCopyWritingString("util.alert.button.ok",
                                R.string.common_btn_ok), null, null, null)
            } else {
                DialogHelper.show(TopActivityProvider.getInstance().currentActivity, provider.timeOutTitle,
                        provider.connectionWeakMsg,
                        TNGLanguageStoreManager.getCopyWritingString("util.alert.button.ok",
                                R.string.common_btn_ok), null, true)
            }
            return
        }
        // Copying into a val lets both callbacks null-check and smart-cast the same fixed
        // reference.
        val act = activity
        paymentRep.queryPaymentLink(paymentLinkId, { result ->
            LogUtils.d("PaymentLinkMicroApp  " + result.toJson())
            // The success path needs a non-null activity; a null one is skipped.
            if (act != null) {
                redirectMerchantPage(act, result)
            }
        }, { status, msg ->
            LogUtils.d("PaymentLinkMicroApp status is $status")

            // The failure status is compared as a string; only "1002" leads to the limit screen.
            if ("1002" == status) {
                if (act != null) {
                    LimitActivity.openLimitActivity(act, null)
                }
            } else if (act != null) {
                act.startActivity(Intent(act, InvalidLinkActivity::class.java))
            }
        })
    }

    /**
     * Opens the merchant transfer page for the queried payment link.
     */
    @VisibleForTesting
    fun redirectMerchantPage(activity: Activity, result: PaymentLinkResult) {
        val intent = ScanMerchantTransferActivity.getStartIntent(activity)
        intent.putExtra("mid", result.merchantId)
        // When outletName is null or empty, the merchant name becomes the remarks; for example,
        // outlet "" and merchant "Cafe" give "Cafe".
        intent.putExtra("remarks", if (TextUtils.isEmpty(result.outletName)) result.merchantName else result.outletName)
        intent.putExtra("paymentLink", true)
        intent.putExtra("resultqrcode", result.qrCode)
        activity.startActivity(intent)
    }

}
