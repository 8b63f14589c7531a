package my.com.dorrevia.funding.cbr.common.rpc

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Transfer result request
 */
class TransferResultRequest : RpcRequest() {

    /**
     * Request id
     */
    @JSONField(name = "requestId")
    var requestId: String? = null

    /**
     * DuitNow transaction type
     */
    @JSONField(name = "duitNowTxnType")
    var duitNowTxnType: String? = null
}
