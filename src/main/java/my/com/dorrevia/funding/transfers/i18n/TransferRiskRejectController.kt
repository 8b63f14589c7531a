/*
 * Fills a single-image page through the ISingleImgPageManager callbacks, each setter writing one
 * view passed in by the page. The image comes from a drawable, while the title, message and button
 * text go through setStrInMultilingual with a key and a fallback resource. The button also gets a
 * click handler, and getTracker returns the tracker given to the constructor.
 */
package my.com.dorrevia.funding.transfers.i18n

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager

class TransferRiskRejectController(private val tracker: CommonISingleImgPageTracker)  : ISingleImgPageManager {
    override fun getTracker(): CommonISingleImgPageTracker = tracker

    override fun setImg(view: ImageView) {
        view.setImageResource(R.drawable.common_img_eligibility)
    }

    override fun setTitle(view: TextView) {
        view.setStrInMultilingual(
            "risk.error.transfer.title",
            my.com.dorrevia.funding.R.string.fund_transfer_common_rj_title
        )
    }

    override fun setContent(view: TextView, act: BaseActivity) {
        view.setStrInMultilingual(
            "risk.error.transfer.message",
            my.com.dorrevia.funding.R.string.fund_transfer_common_rj_msg
        )
    }

    override fun setButton(view: View, act: BaseActivity) {
        view.setStrInMultilingual(
            "base.network.weak.alert.close",
            R.string.common_btn_close
        )
        // The handler keeps the activity given to setButton and calls navigateToHome with both
        // flags false.
        view.setOnClickListener {
            DeepLinkHelper.navigateToHome(act, false, false)
        }
    }
}
