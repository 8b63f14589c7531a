/*
 * Holds a pending amount as nullable strings; isSosButtonTurnRed parses cent as an Int.
 */
package my.com.dorrevia.transportation.pnpl.model.response

data class PendingAmount(
    var cent: String? = null,
    var amount: String? = null,
    var currency: String? = null,
    var currencyCode: String? = null
)
