/*
 * The outcome of a link-card call: Loading, Success, or Failure carrying its reason.
 */
package my.com.dorrevia.transportation.card.ui.add

sealed interface LinkCardState {
    object Loading : LinkCardState

    object Success : LinkCardState

    data class Failure(
        val errorState: LinkCardFailure
    ) : LinkCardState
}
