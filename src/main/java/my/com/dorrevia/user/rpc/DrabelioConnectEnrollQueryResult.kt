/*
 * Result of the enroll query, which reads a path out of extendInfo.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.toValidString

class DrabelioConnectEnrollQueryResult : RpcResult() {

    var checkResult: String? = null

    /**
     * Recomputed on every read from the inherited extendInfo map.
     */
    val face2dOssPath: String
        get() = toValidString(extendInfo?.get("face2dOssPath"))
}
