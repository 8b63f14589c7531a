/*
 * Lists the possible SOS balance conditions: the two objects carry no data, and the data classes
 * carry an amount as text, plus a due date-time when payment is needed.
 */
package my.com.dorrevia.transportation.pnpl.domain.model

sealed interface SosBalanceData {
    object ReadyToUse : SosBalanceData

    object Unavailable : SosBalanceData

    data class UnavailableWithPending(
        val amount: String
    ) : SosBalanceData

    data class Suspended(
        val amount: String
    ) : SosBalanceData

    data class PaymentNeeded(
        val amount: String,
        val dueDateTime: String
    ) : SosBalanceData
}
