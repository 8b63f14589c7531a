/*
 * A zero-argument callback that calls navigateLearnMore on the delegate when invoked.
 */
package my.com.dorrevia.promo.ui

internal class NavigateLearnMoreAction(
    private val receiver: PaymentSuccessPromoPageDelegate,
) : Function0<Unit> {
    override fun invoke() {
        receiver.navigateLearnMore()
    }
}
