/*
 * Runs a code value through the IAPConnect decoder and reports the outcome through DecodeCallBack.
 * Callers go through handleAcResponse, which fills a DecodeParameter and hands it to the private
 * decodeAcCode, where the result code picks the success or failure path.
 */
package my.com.dorrevia.ewallet.alipay.decode

import android.content.Context

import com.iap.ac.android.biz.IAPConnect
import com.iap.ac.android.biz.common.model.Result
import com.iap.ac.android.mpm.DecodeParameter
import com.iap.ac.android.mpm.base.interfaces.IDecodeCallback

import my.com.dorrevia.ewallet.utils.JsonUtils as JsonUtil
import my.com.dorrevia.common.util.LogUtil

class AcDecodeHandler {

    private fun decodeAcCode(context: Context, decodeParameter: DecodeParameter, decodeCallBack: DecodeCallBack) {
        IAPConnect.decode(context, decodeParameter, object : IDecodeCallback {
            override fun onResult(result: Result) {
                LogUtil.logger.d("AC SDK -->${JsonUtil.toJson(result)}")
                // Only SUCCESS and PAY_SUCCESS count as success; any other result code goes to
                // decodeFailed with the full Result.
                if (result.resultCode == "SUCCESS" || result.resultCode == "PAY_SUCCESS"){
                    decodeCallBack.decodeSuccess(result)
                } else {
                    decodeCallBack.decodeFailed(result)

                }
            }

            // Both loading hooks are empty, so the decoder's loading requests show nothing from
            // this handler.
            override fun showLoading() {
            }

            override fun dismissLoading() {
            }
        })
    }

    fun handleAcResponse(context: Context, isFromScan: Boolean, codeValue: String, config: String, decodeCallBack: DecodeCallBack) {
        val decodeParameter = DecodeParameter().apply {
            this.codeValue = codeValue
            this.acDecodeConfigFromServer = config
            // The source package name is a fixed string and is not read from context.
            this.sourceAppPackageName = "my.com.dorrevia.ewallet"
            // isFromScan true gives scene from_scan; false gives from_other_app.
            this.scene = if (isFromScan) {
                "from_scan"
            } else {
                "from_other_app"
            }

        }

        decodeAcCode(context, decodeParameter, decodeCallBack)
    }


    /**
     * The parameters are nullable, but decodeAcCode always passes the non-null Result it received.
     */
    interface DecodeCallBack {
        fun decodeSuccess(result: Result?)

        fun decodeFailed(result: Result?)
    }
}
