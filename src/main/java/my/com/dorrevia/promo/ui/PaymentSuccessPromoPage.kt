package my.com.dorrevia.promo.ui

import my.com.dorrevia.promo.tracker.PaymentSuccessPromoPageTracker

/**
 * A new tracker is created each time this property is read.
 */
val IPaymentSuccessPromoPage.paymentSuccessTracker
    get() =
        PaymentSuccessPromoPageTracker(
            delegate = this,
            paymentType = paymentType,
        )

val IPaymentSuccessPromoPage.loyaltyEnrollBannerTracker get() = paymentSuccessLoyaltyEnrollBannerTracker
