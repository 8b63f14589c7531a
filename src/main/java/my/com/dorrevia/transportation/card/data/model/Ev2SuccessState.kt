/*
 * Sealed set of success results, so a when over them can be exhaustive without an else branch.
 */
package my.com.dorrevia.transportation.card.data.model

sealed interface Ev2SuccessState {

    data class DefaultSuccess(
        val card: Card,
    ) : Ev2SuccessState

    data class ReloadSuccess(
        val card: Card,
        val cardHistory: CardHistory?,
        val showSuccess: Boolean = true,
    ) : Ev2SuccessState

    data class TransitScanSuccess(
        val transitCard: TransitCard,
    ) : Ev2SuccessState
}
