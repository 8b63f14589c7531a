/*
 * RpcRequest for the country list, with scene defaulting to REGISTRATION.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CountryListRequest : RpcRequest() {
    var scene: String = "REGISTRATION"
}
