/*
 * A sealed payment success page subtype that keeps the shared tracker default and adds a
 * supportLoyalty flag for implementers to report.
 */
package my.com.dorrevia.promo.ui

import my.com.dorrevia.promo.tracker.PaymentSuccessPromoPageTracker

interface IAllPromoPage : IPaymentSuccessPromoPage {

    override fun getLoyaltyEnrollBannerTracker(): PaymentSuccessPromoPageTracker {
        return paymentSuccessTracker
    }

    fun supportLoyalty(): Boolean
}
