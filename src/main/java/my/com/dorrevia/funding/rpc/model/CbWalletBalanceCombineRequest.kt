/*
 * RPC request for a combined wallet balance; no country is selected by default and goplusRequired
 * defaults to true.
 */
package my.com.dorrevia.funding.rpc.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CbWalletBalanceCombineRequest: RpcRequest()  {
    var selectedCountry: String?=null
    var goplusRequired: Boolean = true
}
