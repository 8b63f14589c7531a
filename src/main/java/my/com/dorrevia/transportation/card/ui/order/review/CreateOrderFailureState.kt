/*
 * Order-creation failure reasons wrapped by CreateOrderState.Failure; only LimitReached carries
 * data, a nullable message.
 */
package my.com.dorrevia.transportation.card.ui.order.review

sealed interface CreateOrderFailureState {

    object RateLimit : CreateOrderFailureState

    object ConnectionWeak : CreateOrderFailureState

    data class LimitReached(val message: String?) : CreateOrderFailureState

    object UnknownError : CreateOrderFailureState

}
