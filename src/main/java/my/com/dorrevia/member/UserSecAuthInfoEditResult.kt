/*
 * RPC result echoing the changed groups, method and statuses; transactionId and clientConfig are
 * read from the inherited extendInfo map and are null when that map is null.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.internal.rpccore.RpcResult

class UserSecAuthInfoEditResult:RpcResult(){
    /**用户授权分组authGroup列表*/
    var authGroup:List<String>? = null

    /**用户授权认证方式authMethod*/
    var authMethod:String? = null
    var enableStatus:String? = null
    var enrollStatus:String? = null
    var eventLinkId:String? = null


    /**修改认证方式授权状态接口返回的token，非必须*/
    var authToken:String? = null


    val transactionId: String?
        get() = extendInfo?.get("transactionId")

    val clientConfig: String?
        get() = extendInfo?.get("clientCfg")
}
