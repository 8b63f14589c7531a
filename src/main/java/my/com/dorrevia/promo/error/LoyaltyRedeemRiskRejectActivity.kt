/*
 * Shows a full-screen page telling the user that a loyalty redemption could not be completed,
 * built on the single-image, single-button page template. The activity installs a nested manager
 * that fills the image, title, body and button text from multilingual keys, each with a
 * string-resource fallback. It then wires the close button to finish the page and shows a help
 * link that opens the chatbot deep link. Callers open the page through the companion's start
 * function.
 */
package my.com.dorrevia.promo.error

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager
import my.com.dorrevia.common.view.contingency.SingleButtonImgActivity
import my.com.dorrevia.common.view.contingency.createTracker
import my.com.dorrevia.promo.ui.i18n.PaymentSuccessPromoI18n

@StabilityInferred(parameters = 0)
class LoyaltyRedeemRiskRejectActivity : SingleButtonImgActivity() {
    /**
     * Routes through the app URI dispatcher, using the chatbot deep link held by the promotion
     * config center.
     */
    private fun navigateToChatbot() {
        URIDispatcherImp.dispatchURI(PromotionAmcsCenter.chatbotDeeplink)
    }

    /**
     * Sets the manager first, then wires the views. Throttled click handlers stop rapid repeated
     * taps from closing the page or dispatching the link more than once.
     */
    override fun initManager() {
        setManager(LoyaltyRedeemRiskRejectActivity.LoyaltyRedeemRiskRejectManager())
        ViewUtils.onThrottleClick(binding.btnClose) { finish() }
        // The help link is shown explicitly, with its own multilingual key and fallback string.
        binding.ftvLink.setVisibility(View.VISIBLE)
        binding.ftvLink.setStrInMultilingual("loyalty.redeem.error.need.help.cta", R.string.promo_loyalty_recommend_need_help)
        ViewUtils.onThrottleClick(binding.ftvLink) { navigateToChatbot() }
    }

    @StabilityInferred(parameters = 1)
    class LoyaltyRedeemRiskRejectManager : ISingleImgPageManager {
        override fun getTracker(): CommonISingleImgPageTracker? {
            return createTracker(this)
        }

        override fun setImg(view: ImageView) {
            view.setImageResource(my.com.dorrevia.common.R.drawable.common_img_eligibility)
        }

        override fun setTitle(view: TextView) {
            view.setStrInMultilingual("loyalty.redeem.error.unable.redeem.title", R.string.promo_loyalty_recommend_risk_reject_title2)
        }

        override fun setContent(view: TextView, act: BaseActivity) {
            view.setStrInMultilingual("loyalty.redeem.error.unable.redeem.description", R.string.promo_loyalty_recommend_risk_reject_description)
        }

        override fun setButton(view: View, act: BaseActivity) {
            view.setStrInMultilingual("loyalty.redeem.error.close.cta", R.string.promo_loyalty_recommend_close_cta)
        }

        val i18n: PaymentSuccessPromoI18n = PaymentSuccessPromoI18n()
    }

    companion object {
        /**
         * Uses the current top activity as the launch context. No extras are passed, so the page
         * content is always the same fixed text and image.
         */
        fun startLoyaltyRiskRejectAct() {
            val topActivity = TopActivityProvider.getInstance().topActivity
            topActivity.startActivity(Intent(topActivity, LoyaltyRedeemRiskRejectActivity::class.java))
        }
    }
}
