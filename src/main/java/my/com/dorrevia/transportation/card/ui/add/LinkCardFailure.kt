/*
 * The reasons rpcLinkCard can fail, as the UI sees them. Only OtherError carries text, taken from
 * the exception message or its default message.
 */
package my.com.dorrevia.transportation.card.ui.add

sealed interface LinkCardFailure {
    object RiskReject : LinkCardFailure
    object RateLimit : LinkCardFailure
    object LimitReached : LinkCardFailure
    object UapVerifyCancel : LinkCardFailure
    object WeakNetwork : LinkCardFailure
    object TravelPassExists : LinkCardFailure
    object IllegalIdType : LinkCardFailure
    data class OtherError(val message: String?) : LinkCardFailure
}
