/*
 * Turns each loading flag into a show or hide call on the page; LoadingStateObserver filters out
 * repeated equal flags before they reach here.
 */
package my.com.dorrevia.promo.ui

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    private val delegate: PaymentSuccessPromoPageDelegate,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isLoading = value
        if (isLoading) {
            delegate.paymentPromoPage.showLoading()
        } else {
            delegate.paymentPromoPage.hideLoading()
        }
    }
}
