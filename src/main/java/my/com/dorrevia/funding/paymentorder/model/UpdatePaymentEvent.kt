package my.com.dorrevia.funding.paymentorder.model

/**
 * What the payment order screen shows for a load, save or card removal: a loading state, the
 * result, or the dialog of a failure. The Get* and ConnectionWeakDialog(true) events belong to
 * loading the order, the others to saving it or removing the quick-payment card.
 */
sealed class UpdatePaymentEvent {
    object Loading : UpdatePaymentEvent()
    object GetDataSuccess : UpdatePaymentEvent()
    class GetDataFailedDialog(val message: String, val status: String) : UpdatePaymentEvent()
    object GetDataRateLimitDialog : UpdatePaymentEvent()

    /** A weak connection; isGetData tells whether loading (true) or saving failed. */
    class ConnectionWeakDialog(val isGetData: Boolean = false) : UpdatePaymentEvent()
    object RateLimitDialog : UpdatePaymentEvent()
    object UpdateFailedDialog : UpdatePaymentEvent()
    object UpdatePaymentSuccess : UpdatePaymentEvent()
    object DeleteCardSuccess : UpdatePaymentEvent()
    object DeleteCardFailedDialog : UpdatePaymentEvent()
}
