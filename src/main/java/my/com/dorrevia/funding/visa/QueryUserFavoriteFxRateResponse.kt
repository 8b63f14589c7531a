/*
 * Response listing the user's favourite currency rates.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.internal.rpccore.RpcResult

class QueryUserFavoriteFxRateResponse :RpcResult() {
    var favFxRateList: List<FavCurrencyRateInfo>? = null
    /**
     * Passes the list reference on as it is, so null stays null.
     */
    fun toQueryUserFavoriteFxRateModel(): QueryUserFavoriteFxRateModel{
        return QueryUserFavoriteFxRateModel(
                favFxRateList
        )
    }
}
