/*
 * RPC request naming a user and role; bizType defaults to CUSTODIANSHIP.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class RelLinkRequest (
    val userId :String,
    val bizType :String = "CUSTODIANSHIP" ,
    val roleType:RoleType
):RpcRequest() {

}
