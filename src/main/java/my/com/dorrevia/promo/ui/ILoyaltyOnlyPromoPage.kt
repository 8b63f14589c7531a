/*
 * A page variant whose defaults tie the PPU banner to shouldShowLoyaltyBanner and return the
 * stored PPU and cashback certificate views.
 */
package my.com.dorrevia.promo.ui

import my.com.dorrevia.common.view.PpuBannerView
import my.com.dorrevia.promo.tracker.PaymentSuccessPromoPageTracker
import my.com.dorrevia.promo.ui.view.PromoCashbackCertificateBannerView

interface ILoyaltyOnlyPromoPage : IPaymentSuccessPromoPage {

    override fun getLoyaltyEnrollBannerTracker(): PaymentSuccessPromoPageTracker {
        return paymentSuccessTracker
    }

    /**
     * The PPU banner may be shown exactly when the loyalty banner should show.
     */
    override fun canShowPpuBanner(): Boolean {
        return shouldShowLoyaltyBanner
    }

    override fun getPpuBannerView(): PpuBannerView? {
        return ppuBannerView
    }

    override fun getCashbackCertificateBannerView(): PromoCashbackCertificateBannerView? {
        return cashbackCertificateBannerView
    }
}
