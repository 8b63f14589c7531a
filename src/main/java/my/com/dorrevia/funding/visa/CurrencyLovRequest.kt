/*
 * Request for the currency list; it adds no fields to the base RPC request.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CurrencyLovRequest : RpcRequest() {

}
