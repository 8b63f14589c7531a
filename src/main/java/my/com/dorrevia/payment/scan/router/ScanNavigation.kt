/*
 * Routes scan navigation to the scanning screen or hands decoded QR results to other feature
 * navigators. enterScanActivity starts ScanningActivity for a result, tagging the launch as a
 * merchant scan, and wraps the returned code in a JSON object for the caller. The DuitNow and
 * static QR handlers get the transfer or payment navigator through provider and pass the decode
 * response through unchanged. The last two entry points open the scanner in barcode mode.
 */
package my.com.dorrevia.payment.scan.router

import activityresult.ActivityResultHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.funding.transfer.ITransferNavigator
import my.com.dorrevia.payment.api.IPaymentNavigator
import my.com.dorrevia.payment.api.IScanNavigator
import my.com.dorrevia.payment.scan.mlkit.ScanningActivity

/**
 * 扫码导航实现
 */
class ScanNavigation : IScanNavigator {

    override fun enterScanActivity(context: Activity, callback: (JSONObject) -> Unit) {
        val activityResultHelper = ActivityResultHelper.get(context)
        val intent = Intent(context, ScanningActivity::class.java)
        intent.putExtra("from",JSAPI_MERCHANT_SCAN)
        activityResultHelper.startActivityForResult(intent) { _, data ->
            val resultJson = JSONObject()
            // The result code is ignored. A missing result intent or extra gives an empty
            // codeString, so the callback still runs when nothing was scanned.
            val codeValue = data?.getStringExtra("codeValue") ?: ""
            resultJson.put(KEY_CODE_STRING, codeValue)
            callback.invoke(resultJson)
        }
    }

    override fun handleDuitNowP2pQrCode(
        activity: Activity,
        response: QrDecodeRpcResult,
    ) {
        provider(ITransferNavigator::class.java).navigatorToDuitnowTransfer(activity, response)
    }

    override fun handleDynamicDuitNowQrCode(
        activity: Activity,
        response: QrDecodeRpcResult,
        scanType: String,
    ) {
        provider(IPaymentNavigator::class.java).navigatorToScanDynamicQr(activity,response,scanType)
    }

    override fun handleStaticQrCode(
        context: Activity,
        response: QrDecodeRpcResult,
        scanType: String,
    ) {
        provider(IPaymentNavigator::class.java).navigatorToScanMerchantTransfer(
            context,
            response,
            scanType,
        )
    }

    override fun navigateToScanningActivity(activity: Activity, map: Map<String, String>) {
        activity.navigateTo(ScanningActivity::class.java){
            map.forEach { (key, value) ->
                it.putExtra(key, value)
            }
            // This is set after the caller's map, so it overrides any SCAN_TYPE entry in the map.
            it.putExtra("SCAN_TYPE","SCAN_TYPE_BARCODE")
        }
    }

    override fun startActivity(context: Context, extendData: String?, isFromWidget: Boolean) {
        ScanningActivity.startActivity(context, "SCAN_TYPE_BARCODE", extendData, isFromWidget)
    }
}
