/*
 * Implements the ISingleImgPageManager setters for the Visa card limit contingency page. It labels
 * the title, message and button views with translation keys and shows a pending image from the
 * common module.
 */
package my.com.dorrevia.funding.visa.multilanguage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager

// getTracker() comes from the interface's default implementation
class VisaCardLimitContingencyI18nProvider: ISingleImgPageManager {
    /**
     * Here R is the common module's R, so funding strings are written with the full
     * my.com.dorrevia.funding.R path.
     */
    override fun setTitle(view: TextView) {
        view.setStrInMultilingual(
                "visa.error.contingency.landing.title",
                my.com.dorrevia.funding.R.string.fund_visa_card_limit_contingency_title
        )
    }

    override fun setContent(view: TextView, act: BaseActivity) {
        view.setStrInMultilingual(
                "visa.error.contingency.landing.description",
                my.com.dorrevia.funding.R.string.fund_visa_card_limit_contingency_msg
        )
    }

    override fun setImg(view: ImageView) {
        view.setImageResource(R.drawable.common_img_pending)
    }

    /**
     * The close button keeps the visacard.action.close key but takes its text from the common
     * module's close resource, not the fund_visa_card_close resource used in
     * VisaCardFailedProvider.
     */
    override fun setButton(view: View, act: BaseActivity) {
        view.setStrInMultilingual(
                "visacard.action.close",
                R.string.common_btn_close
        )
    }
}
