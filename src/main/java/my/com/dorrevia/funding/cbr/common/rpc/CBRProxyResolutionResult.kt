/*
 * Response that starts proxy resolution. It carries the request id for polling plus timing limits,
 * and both timing values are 0 when absent.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.internal.rpccore.RpcResult

class CBRProxyResolutionResult : RpcResult() {
    var firstPartyCheckRequired: Boolean? = null

    var proxyResolutionRequestId: String = ""

    // 最长多久 去查询
    @JSONField(name = "pollingTimeout")
    var pollingTimeout: Long = 0L

    // 最短多少秒查询一次
    @JSONField(name = "subsequentWaitTime")
    var subsequentWaitTime: Long = 0L


}
