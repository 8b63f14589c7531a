/*
 * Each read of the payment tracker builds a new tracker from the page and its payment type; the
 * enroll banner tracker is read from the page.
 */
package my.com.dorrevia.promo.ui

import my.com.dorrevia.promo.tracker.PaymentSuccessPromoPageTracker

val IPaymentSuccessPromoPage.paymentSuccessTracker
    get() =
        PaymentSuccessPromoPageTracker(
            page = this,
            paymentType = getPaymentType(),
        )

val IPaymentSuccessPromoPage.loyaltyEnrollBannerTracker get() = getLoyaltyEnrollBannerTracker()
