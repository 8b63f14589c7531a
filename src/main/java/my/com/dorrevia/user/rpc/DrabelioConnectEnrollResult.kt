/*
 * Result of the enroll call; two of its values come from extendInfo by key.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.toValidString

class DrabelioConnectEnrollResult : RpcResult() {

    var eventLinkId: String? = null

    /**
     * Both getters look up extendInfo on each read using the companion keys, so nothing is cached.
     */
    val clientConfig: String
        get() = toValidString(extendInfo?.get(EXTEND_INFO_CLIENT_CFG))

    val transactionId: String
        get() = toValidString(extendInfo?.get(EXTEND_INFO_TRANSACTION_ID))

    companion object {
        /**
         * 拓展信息字段中sdk配置
         */
        const val EXTEND_INFO_CLIENT_CFG = "clientCfg"

        /**
         * 用于获取拓展信息中交互流程的transctionId
         */
        const val EXTEND_INFO_TRANSACTION_ID = "transactionId"
    }
}
