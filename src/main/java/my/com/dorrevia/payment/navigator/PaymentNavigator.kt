/*
 * Routes to payment screens: the wear device list, consolidated payment, dynamic and static QR
 * results, the swipe-up coach mark and a fullscreen payment code. Most methods delegate to a
 * helper or to a companion function of the target screen. Only the dynamic QR and fullscreen code
 * paths build their intents here, and the dynamic QR path also closes the calling screen.
 */
package my.com.dorrevia.payment.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.payment.api.IPaymentNavigator
import my.com.dorrevia.payment.api.bean.DisplayPattern
import my.com.dorrevia.payment.api.common.DynamicQrDataHelper
import my.com.dorrevia.payment.api.view.PaymentCodeConfiguration
import my.com.dorrevia.payment.scanqr.view.ScanDynamicQrActivity
import my.com.dorrevia.payment.scanqr.view.ScanMerchantTransferActivity
import my.com.dorrevia.payment.tpa.F2FPayFullscreenDisplayActivity
import my.com.dorrevia.payment.tpa.TpaPaymentSwipeUpCoachMark
import my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearListActivity

class PaymentNavigator : IPaymentNavigator {

    override fun navigateToWearList(activity: Activity) {
        activity.navigateTo(PaymentWearListActivity::class.java)
    }

    override fun navigatorToConsolidatedPaymentActivity(activity: Activity, isFromWidget: Boolean) {
        activity.startActivity(
            ConsolidatedPaymentActivity.getStartIntent(
                activity,
                isFromWidget
            )
        )
    }

    override fun navigatorToPaymentWearListActivity(context: Context) {
        context.navigateTo(PaymentWearListActivity::class.java, null)

    }

    override fun navigatorToScanDynamicQr(activity: Activity, response: QrDecodeRpcResult, scanType: String) {
        // DynamicQrDataHelper turns the scan result and scan type into a bundle, and all of its
        // entries are copied into the intent.
        val bundle = DynamicQrDataHelper.getScanDynamicQrData(response, scanType)
        activity.startActivity(
            Intent(
                activity,
                ScanDynamicQrActivity::class.java
            ).putExtras(bundle)
        )
        // Finishing after the launch removes the calling screen, so Back from the dynamic QR
        // screen does not return to it.
        activity.finish()
    }

    override fun navigatorToScanMerchantTransfer(activity: Activity, response: QrDecodeRpcResult, scanType: String, bizType: String?, nfcModelType: String?) {
        // Static codes go through ScanMerchantTransferActivity, which receives bizType and
        // nfcModelType as given, and either may be null.
        ScanMerchantTransferActivity.handleStaticQrCode(activity, response, scanType, bizType, nfcModelType)
    }

    /**
     * Show Swipe Up Coach Mark
     *
     * @param fragmentActivity current fragmentActivity
     */
    override fun showCoachMarkIfNeeded(fragmentActivity: FragmentActivity) {
        TpaPaymentSwipeUpCoachMark.showCoachMarkIfNeeded(fragmentActivity)
    }

    override fun showPaymentCodeFullscreen(
        context: Context,
        pattern: DisplayPattern,
        paymentCode: String,
        paymentCodeBitmap: Bitmap,
        configuration: PaymentCodeConfiguration
    ) {
        val intent = Intent(context, F2FPayFullscreenDisplayActivity::class.java)
        intent.putExtra("DISPLAY_PATTERN", pattern)
        intent.putExtra("PAYMENT_CODE", paymentCode)
        // The same configuration is stored under one of two keys chosen by pattern: QR_CODE gives
        // "QR_CODE_CONFIGURATION", and any other pattern gives "BARCODE_CONFIGURATION".
        if (pattern == DisplayPattern.QR_CODE) {
            intent.putExtra("QR_CODE_CONFIGURATION", configuration)
        } else {
            intent.putExtra("BARCODE_CONFIGURATION", configuration)
        }
        // When the context is an Activity, passing 0 for both animations turns off the opening
        // transition; for any other context that step is skipped.
        context.startActivity(intent)
        (context as? Activity)?.overridePendingTransition(0, 0)
    }



}
