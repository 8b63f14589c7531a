/*
 * Request for the user's favourite currency rates; it adds no fields to RpcRequest.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QueryUserFavoriteFxRateRequest : RpcRequest() {
}
