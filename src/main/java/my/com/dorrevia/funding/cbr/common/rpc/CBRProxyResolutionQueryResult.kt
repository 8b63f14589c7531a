/*
 * Polling response for a proxy resolution. It carries the status, the request id and the resolved
 * cross-border info, and all three are null when absent.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.cbr.common.rpc.bean.CrossBorderProxyResolutionInfo

class CBRProxyResolutionQueryResult : RpcResult() {



    @JSONField(name = "status")
    var status: String? = null

    @JSONField(name = "proxyResolutionRequestId")
    var proxyResolutionRequestId: String? = null

    @JSONField(name = "crossBorderProxyResolutionInfo")
    var crossBorderProxyResolutionInfo: CrossBorderProxyResolutionInfo? = null

    // extendInfo["amount"]  transfer limit
    val limitAmount: String
        get() {
            // The limit is recomputed from extendInfo on every read. It is empty text when
            // extendInfo or its "amount" entry is missing.
            return extendInfo?.get("amount").toValidString()
        }

}
