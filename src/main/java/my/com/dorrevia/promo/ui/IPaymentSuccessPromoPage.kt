/*
 * A sealed contract for payment success pages, so its direct subtypes must sit in this module and
 * package. It extends the direct enroll page with loyalty views, banner views and payment request
 * details.
 */
package my.com.dorrevia.promo.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import my.com.dorrevia.common.view.PpuBannerView
import my.com.dorrevia.promo.tracker.PaymentSuccessPromoPageTracker
import my.com.dorrevia.promo.ui.view.PaymentSuccessLoyaltyEnrollBanner
import my.com.dorrevia.promo.ui.view.PromoCashbackCertificateBannerView

sealed interface IPaymentSuccessPromoPage : IDirectEnrollLoyaltyPage {
    /**
     * Narrowing the return type means PaymentSuccessLoyaltyEnrollBanner is a
     * BaseLoyaltyEnrollBannerView, so the delegate can use it.
     */
    override fun getLoyaltyEnrollBannerView(): PaymentSuccessLoyaltyEnrollBanner
    fun getLoyaltyMultiplierView(): ImageView
    fun getLoyaltyPointsView(): TextView
    /**
     * Nullable, so an implementing page may have no such view.
     */
    fun getCashbackCertificateBannerView(): PromoCashbackCertificateBannerView?
    fun getPpuBannerView(): PpuBannerView?
    fun getBannerComposeView(): ComposeView
    fun getPaymentType(): String
    fun getRequestId(): String
    fun providBizType(): String?
    override fun getLoyaltyEnrollBannerTracker(): PaymentSuccessPromoPageTracker {
        return paymentSuccessTracker
    }
    fun canShowPpuBanner(): Boolean
}
