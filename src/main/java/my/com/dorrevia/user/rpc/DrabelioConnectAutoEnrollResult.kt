/*
 * Result type shared by both auto-enroll calls, with one named error code.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class DrabelioConnectAutoEnrollResult : RpcResult() {

    companion object {
        const val ERROR_CODE_INIT_FLOW_REQUIRED = "ME001076"
    }
}
