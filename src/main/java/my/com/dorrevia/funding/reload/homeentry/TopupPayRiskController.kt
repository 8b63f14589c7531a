/*
 * Fills a single-image error page shown when a top-up payment is rejected for risk. It sets the
 * title, message, an eligibility illustration and a close button. The page's tracker is passed in
 * and returned unchanged.
 */
package my.com.dorrevia.funding.reload.homeentry

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager

class TopupPayRiskController(
    private val tracker: CommonISingleImgPageTracker
): ISingleImgPageManager {
    override fun getTracker(): CommonISingleImgPageTracker = tracker

    override fun setTitle(view: TextView) {
        setStrInMultilingual(view, "risk.error.topup.title", my.com.dorrevia.funding.R.string.fund_topup_pay_rj_title)
    }

    override fun setImg(view: ImageView) {
        view.setImageResource(my.com.dorrevia.common.R.drawable.common_img_eligibility)
    }

    override fun setContent(view: TextView, act: BaseActivity) {
        setStrInMultilingual(view, "risk.error.topup.message", my.com.dorrevia.funding.R.string.fund_topup_pay_rj_msg)
    }

    override fun setButton(view: View, act: BaseActivity) {
        // The button reuses the generic close label key from the weak-network alert rather than a
        // top-up-specific one.
        setStrInMultilingual(view, "base.network.weak.alert.close", my.com.dorrevia.common.R.string.common_btn_close)
        view.setOnClickListener {
            // Closing leaves the flow by routing to home, with both flags false, instead of just
            // finishing the activity.
            DeepLinkHelper.navigateToHome(act, false, false)
        }
    }
}
