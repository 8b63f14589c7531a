/*
 * Declares scan-related navigation. It covers opening the scanning screens and entering a scan
 * activity whose result comes back to a fastjson JSONObject callback. It also routes decoded QR
 * results to the DuitNow P2P, dynamic DuitNow or static QR handlers.
 */
package my.com.dorrevia.payment.api

import android.app.Activity
import android.content.Context
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.component.INavigator
import my.com.dorrevia.common.model.QrDecodeRpcResult

interface IScanNavigator : INavigator {

    fun navigateToScanningActivity(activity: Activity, map: Map<String, String>)

    fun enterScanActivity(context:Activity,callback: (JSONObject) -> Unit)

    fun handleDuitNowP2pQrCode(activity: Activity, response: QrDecodeRpcResult)

    fun handleDynamicDuitNowQrCode(activity: Activity, response: QrDecodeRpcResult, scanType: String)

    fun startActivity(context: Context,extendData:String?,isFromWidget:Boolean)

    fun handleStaticQrCode(context: Activity,response: QrDecodeRpcResult, scanType: String)


}
