/*
 * Pairs a transaction id with a whole-number reload amount; both are mutable.
 */
package my.com.dorrevia.transportation.card.data.model

import java.io.Serializable

data class CardReload(
    var transactionId: String,
    var reloadAmount: Int
) : Serializable
