/*
 * Declares the navigation entry points for payment flows. These cover dynamic QR results, merchant
 * transfers, the wear list screens, the consolidated payment screen, a coach mark and a fullscreen
 * payment code. Each entry takes an Activity, Context or FragmentActivity to launch from. The
 * scan-driven entries also carry the decoded QrDecodeRpcResult and the scan type string.
 */
package my.com.dorrevia.payment.api

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.payment.api.bean.DisplayPattern
import my.com.dorrevia.payment.api.view.PaymentCodeConfiguration

interface IPaymentNavigator : IPrototype {
    fun navigatorToScanDynamicQr(
        activity: Activity,
        response: QrDecodeRpcResult,
        scanType: String,
    )

    fun navigatorToPaymentWearListActivity(context: Context)

    fun navigatorToConsolidatedPaymentActivity(activity: Activity, isFromWidget: Boolean)

    fun navigateToWearList(activity: Activity)

    /**
     *
     * @param activity Activity
     * @param response QrDecodeRpcResult
     * @param scanType String
     * @param bizType String?
     * @param nfcModelType String?
     */
    fun navigatorToScanMerchantTransfer(
        activity: Activity,
        response: QrDecodeRpcResult,
        scanType: String,
        bizType: String? = null,
        nfcModelType: String? = null,
    )


    fun showCoachMarkIfNeeded(fragmentActivity: FragmentActivity)

    /**
     * Takes both the raw paymentCode string and its rendered Bitmap, together with a
     * DisplayPattern and a PaymentCodeConfiguration for the fullscreen view.
     */
    fun showPaymentCodeFullscreen(
        context: Context,
        pattern: DisplayPattern,
        paymentCode: String,
        paymentCodeBitmap: Bitmap,
        configuration: PaymentCodeConfiguration,
    )
}
