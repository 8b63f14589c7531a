package my.com.dorrevia.promo.ui

import android.view.View
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.member.IPromotionStorage
import my.com.dorrevia.member.PromotionStorageImpl

/**
 * Pre-payment shows the direct enroll banner only when the AMCS pre-payment flag is on and the
 * user is not yet a loyalty member.
 */
@ActivityRetainedScoped
class PrePaymentDirectEnrollLoyaltyPageDelegate
    @Inject
    constructor(
        private val promotionStorage: IPromotionStorage = PromotionStorageImpl,
    ) : DirectEnrollLoyaltyPageDelegate() {
        override fun setupView() {
            // getAmcsIsLoyaltyUserFlag() != false hides the banner for true and also for null, so
            // an unknown membership state counts as a member.
            if (!PromotionAmcsCenter.isLoyaltyBannerPrePaymentOn ||
                promotionStorage.getAmcsIsLoyaltyUserFlag() != false
            ) {
                // Hidden explicitly rather than left as is, so a banner from an earlier setup does
                // not stay visible.
                page.getLoyaltyEnrollBannerView().visibility = View.GONE
                return
            }
            super.setupView()
        }
    }
