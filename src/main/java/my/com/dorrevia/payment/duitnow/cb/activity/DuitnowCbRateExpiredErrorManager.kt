/*
 * Supplies the rate-expired variant of the single-image error page. It shares the image and button
 * behaviour of the general variant, but its title and body are plain multilingual text without a
 * clickable span. Its button likewise records a retry, returns to scan and finishes the activity.
 */
package my.com.dorrevia.payment.duitnow.cb.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.duitnow.cb.tracker.DncbFailTracker

class DuitnowCbRateExpiredErrorManager(val failTracker: DncbFailTracker) : ISingleImgPageManager {

    override fun setImg(view: ImageView) {
        view.setImageResource(my.com.dorrevia.common.R.drawable.common_img_eligibility)
    }

    override fun setTitle(view: TextView) {
        TNGLanguageStoreManager.setStrInMultilingual(
            "duitnow.cb.error.title.1",
            R.string.duitnow_cb_error_title_1,
            view,
        )
    }

    /**
     * Title and body use the ".1" copy keys, while the general variant uses ".2"; both variants
     * use the same button key.
     */
    override fun setContent(view: TextView, act: BaseActivity) {
        TNGLanguageStoreManager.setStrInMultilingual(
            "duitnow.cb.error.content.1",
            R.string.duitnow_cb_error_content_1,
            view,
        )
    }

    override fun setButton(view: View, act: BaseActivity) {
        TNGLanguageStoreManager.setStrInMultilingual(
            "duitnow.cb.error.cta",
            R.string.duitnow_cb_error_cta,
            view,
        )
        view.setOnClickListener {
            failTracker.trackDncbFailTryAgainClick()
            DeepLinkHelper.navigateBackToScan(act)
            act.finish()
        }
    }

    /**
     * Returns the interface default, as the general variant does.
     */
    override fun getTracker(): CommonISingleImgPageTracker? =
        super.getTracker()
}
