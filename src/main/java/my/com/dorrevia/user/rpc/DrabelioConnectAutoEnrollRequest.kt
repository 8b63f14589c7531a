/*
 * Base request for the auto-enroll call; every field is nullable and unset by default.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

open class DrabelioConnectAutoEnrollRequest : RpcRequest() {

    /**
     * 登录用户id
     */
    var loginId: String? = null

    /**
     * 账号编号
     */
    var accountNo: String? = null

    var face2dStatus: String? = null
}
