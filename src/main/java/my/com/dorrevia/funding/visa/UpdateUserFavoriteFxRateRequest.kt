/*
 * Request that replaces the user's favourite currency codes.
 */
package my.com.dorrevia.funding.visa

import java.util.UUID

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class UpdateUserFavoriteFxRateRequest : RpcRequest() {
    var currencyCodeList: List<String>? = null
    /**
     * Each new instance gets a fresh random id unless the caller overwrites it.
     */
    var requestId: String? = UUID.randomUUID().toString()
}
