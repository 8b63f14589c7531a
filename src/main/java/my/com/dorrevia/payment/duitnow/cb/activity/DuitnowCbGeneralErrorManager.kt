/*
 * Supplies the image, title, body and button for the general error variant of the single-image
 * page. The body is a span string whose clickable part opens a web container. The button records a
 * retry, returns the user to the scan screen and closes the activity.
 */
package my.com.dorrevia.payment.duitnow.cb.activity

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.CommonISingleImgPageTracker
import my.com.dorrevia.common.view.contingency.ISingleImgPageManager
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.duitnow.cb.tracker.DncbFailTracker

class DuitnowCbGeneralErrorManager(val failTracker: DncbFailTracker) : ISingleImgPageManager {

    override fun setImg(view: ImageView) {
        view.setImageResource(my.com.dorrevia.common.R.drawable.common_img_eligibility)
    }

    override fun setTitle(view: TextView) {
        TNGLanguageStoreManager.setStrInMultilingual(
            "duitnow.cb.error.title.2",
            R.string.duitnow_cb_error_title_2,
            view,
        )
    }

    override fun setContent(view: TextView, act: BaseActivity) {
        val source =
            TNGLanguageStoreManager.getCopyWritingString(
                "duitnow.cb.error.content.2",
                R.string.duitnow_cb_error_content_2,
            )

        // A tap on the span opens url through WebViewMicroApp, using the activity passed into
        // setContent as the host.
        val listener: SpanStringUtils.Listener =
            object : SpanStringUtils.Listener() {
                override fun onSpanClick(v: View) {
                    WebViewMicroApp.splicingContainerTitleColorParameters(act, url)
                }
            }

        view.text = TNGLanguageStoreManager.setLanguageSpanString(view.context, source, listener)
        // The clickable span only gets taps with LinkMovementMethod set; without it the span still
        // shows but does nothing when touched.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setButton(view: View, act: BaseActivity) {
        TNGLanguageStoreManager.setStrInMultilingual(
            "duitnow.cb.error.cta",
            R.string.duitnow_cb_error_cta,
            view,
        )
        // Records the retry click, goes back to scan, then finishes the activity. When act is
        // DuitnowCbErrorActivity, that finish also clears the consolidated-scan flag.
        view.setOnClickListener {
            failTracker.trackDncbFailTryAgainClick()
            DeepLinkHelper.navigateBackToScan(act)
            act.finish()
        }
    }

    /**
     * Returns the interface default; the fail tracker is added to the page trackers by the
     * activity.
     */
    override fun getTracker(): CommonISingleImgPageTracker? =
        super.getTracker()
}
