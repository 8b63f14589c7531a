/*
 * Result of ablPay, holding the raw ipayRequest JSON and the reload details.
 */
package my.com.dorrevia.funding.reload.homeentry.model.rpc.abl

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.internal.mpaascore.MpResult

class AblPayResponse : MpResult() {
    /**
     * True only when ipayRequest's Medium is WEBVIEW; a null ipayRequest or a missing key gives
     * false.
     */
    fun need3ds() = ipayRequest?.getString("Medium") == "WEBVIEW"
    var ipayRequest: JSONObject? = null
    var reloadInfo: ReloadInfoBean? = null
}
