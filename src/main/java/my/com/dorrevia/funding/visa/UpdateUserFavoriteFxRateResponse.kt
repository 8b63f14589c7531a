/*
 * Result of updating favourite currencies; it adds no fields to RpcResult.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.internal.rpccore.RpcResult

class UpdateUserFavoriteFxRateResponse : RpcResult() {
}
