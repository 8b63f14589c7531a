/*
 * Hands a scanned or incoming code to the IAPConnect decoder and reports the outcome through
 * DecodeCallBack. `handleAcResponse` fills a DecodeParameter with the code, the server config,
 * this app's package and a scene, records tracking, then calls `decodeAcCode`. The SDK result is
 * tracked, then handled on the main dispatcher. There an optional close of the web view container
 * happens before the success or failure callback.
 */
package my.com.dorrevia.payment.scan.mlkit.decode

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.iap.ac.android.biz.IAPConnect
import com.iap.ac.android.biz.common.model.Result
import com.iap.ac.android.mpm.DecodeParameter
import com.iap.ac.android.mpm.base.interfaces.IDecodeCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.payment.scan.moitor.ACFlowTracker
import my.com.dorrevia.webView.TngdWebViewContainer

class AcDecodeHandler {

    interface DecodeCallBack {
        fun decodeSuccess(result: Result)
        fun decodeFailed(result: Result)
    }

    fun handleAcResponse(
        context: Context,
        isFromScan: Boolean,
        codeValue: String,
        config: String,
        callback: DecodeCallBack,
    ) {

        val decodeParameter = DecodeParameter()
        decodeParameter.codeValue = codeValue
        decodeParameter.acDecodeConfigFromServer = config
        decodeParameter.sourceAppPackageName = ClientHelper.getTngBuildConfig().applicationId
        // The scene is "from_scan" for in-app scans and "from_other_app" otherwise.
        decodeParameter.scene =
            if (isFromScan) "from_scan" else "from_other_app"
        ACFlowTracker.trackAcOpenIn(decodeParameter)
        decodeAcCode(context, decodeParameter, callback)
    }


    @VisibleForTesting
    fun decodeAcCode(
        context: Context,
        decodeParameter: DecodeParameter,
        callback: DecodeCallBack,
    ) {

        // The showLoading and dismissLoading callbacks only write log lines, so no loading UI is
        // shown from here.
        IAPConnect.decode(context, decodeParameter, object : IDecodeCallback {
            override fun onResult(result: Result) {
                ACFlowTracker.trackAcPaymentDecodeCallback(decodeParameter, result)
                try {
                    // A new main-dispatcher scope is used so that web view closing and the
                    // callbacks run on the main thread, whatever thread the SDK calls onResult on.
                    CoroutineScope(Dispatchers.Main).launch {
                        LogUtils.d("AC SDK -->${result.toJson()}")
                        if (result.closeWebpage) {
                            ActivityStackManager.getInstance().finishActivity(TngdWebViewContainer::class.java)
                        }
                        // Exactly "SUCCESS" or "PAY_SUCCESS" means success; for example,
                        // "PAY_SUCCESS" calls decodeSuccess. Any other code, including null, calls
                        // decodeFailed.
                        if ("SUCCESS" == result.resultCode || "PAY_SUCCESS" == result.resultCode) {
                            callback.decodeSuccess(result)
                        }else{
                            callback.decodeFailed(result)
                        }
                    }
                } catch (e: Exception) {

                }

            }

            override fun showLoading() {
                LogUtils.i("AcDecodeHandler showLoading")
            }

            override fun dismissLoading() {
                LogUtils.i("AcDecodeHandler dismissLoading")
            }
        })
    }
}
