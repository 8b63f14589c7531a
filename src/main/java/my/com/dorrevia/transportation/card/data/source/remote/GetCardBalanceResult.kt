/*
 * Reply to getCardBalance; balance reads 0 when unset, the same as a real zero balance.
 */
package my.com.dorrevia.transportation.card.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult

class GetCardBalanceResult : MpResult() {

    var balance: Int = 0
    var expiryDate: String? = null
    var balanceUpdatedDateTime: String? = null
}
