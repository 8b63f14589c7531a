/*
 * Default extension members for loyalty-only promo pages: the loyalty banner is reported as
 * disabled, and both banner getters log an UnsupportedOperationException and return null. The
 * properties delegate to these functions, and the tracker property builds a new tracker from the
 * page and its payment type on every read.
 */
package my.com.dorrevia.promo.ui

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.PpuBannerView
import my.com.dorrevia.promo.tracker.PaymentSuccessPromoPageTracker
import my.com.dorrevia.promo.ui.view.PromoCashbackCertificateBannerView

fun ILoyaltyOnlyPromoPage.isLoyaltyBannerEnabled() = false

fun ILoyaltyOnlyPromoPage.getCashbackCertificateBanner(): PromoCashbackCertificateBannerView? {
    LogUtils.e(UnsupportedOperationException())
    return null
}

fun ILoyaltyOnlyPromoPage.getPpuBanner(): PpuBannerView? {
    LogUtils.e(UnsupportedOperationException())
    return null
}

val ILoyaltyOnlyPromoPage.shouldShowLoyaltyBanner
    get() = isLoyaltyBannerEnabled()

val ILoyaltyOnlyPromoPage.cashbackCertificateBannerView
    get() = getCashbackCertificateBanner()

val ILoyaltyOnlyPromoPage.paymentSuccessTracker: PaymentSuccessPromoPageTracker
    get() = PaymentSuccessPromoPageTracker(page = this, paymentType = getPaymentType())

val ILoyaltyOnlyPromoPage.ppuBannerView get() = getPpuBanner()
