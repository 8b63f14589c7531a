/*
 * Order creation states: Loading, Success, or Failure holding a CreateOrderFailureState reason.
 */
package my.com.dorrevia.transportation.card.ui.order.review

sealed interface CreateOrderState {

    object Loading : CreateOrderState

    object Success : CreateOrderState

    data class Failure(val errorState: CreateOrderFailureState) : CreateOrderState
}
