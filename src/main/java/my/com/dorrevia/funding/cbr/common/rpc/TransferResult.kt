/*
 * Holds the reply to a transfer result query as nullable strings, mapped by fastjson onto
 * RpcResult.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * Transfer result
 */
class TransferResult : RpcResult() {
    @JSONField(name = "fundOrderId")
    var fundOrderId: String? = null

    @JSONField(name = "duitNowRefNo")
    var duitNowRefNo: String? = null

    /**
     * Kept as a raw string; no set of allowed values is enforced here.
     */
    @JSONField(name = "transferStatus")
    var transferStatus: String? = null

    @JSONField(name = "transTime")
    var transTime: String? = null

    @JSONField(name = "payeeName")
    var payeeName: String? = null
}
