/*
 * Fills the page shown when a Visa card operation has failed. setFailedPageIN18 picks the title
 * and message for the failure type, then labels the try-again and close buttons. Messages go
 * through setSpan, which gives the translated text, the view's context and listener to
 * TNGLanguageStoreManager.setLanguageSpanString and displays the result. A tap on a span reaches
 * listener, which calls WebViewMicroApp.splicingContainerTitleColorParameters.
 */
package my.com.dorrevia.funding.visa.multilanguage

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

class VisaCardFailedProvider @Inject constructor() {

    /**
     * Private, and reached only through setFailedPageIN18 with type CARD_UPDATE_PIN_FAILED. Its
     * caller adds the button labels.
     */
    private fun cardUpdatePinFailed(title: View, message: TextView) {
        title.setStrInMultilingual(
                "carddashboard.unable.setpin.title",
                R.string.fund_visa_card_update_pin_failed_title_str
        )
        setSpan(
                message,
                "carddashboard.unable.setpin.message",
                R.string.fund_visa_card_update_pin_failed_tips_str
        )
    }

    /**
     * Public, and it also labels the close button, so it can be used on its own. When called
     * through setFailedPageIN18, the close label is set again with the same key and resource.
     */
    fun cardActiveFailed(title: View, message: TextView, close: View) {
        title.setStrInMultilingual(
                "cardactivation.ohno.title",
                R.string.fund_visa_card_active_failed_title_str
        )
        setSpan(
                message,
                "cardactivation.ohno.message",
                R.string.fund_visa_card_active_failed_tips_str
        )
        close.setStrInMultilingual(
                "visacard.action.close",
                R.string.fund_visa_card_close
        )
    }

    fun setFailedPageIN18(type: String, title: View, message: TextView, tryAgain: View, close: View){
        // The when has no else branch and matches exact strings. For any other type, the title and
        // message views are left untouched and only the two buttons below get labels.
        when(type) {
            "CARD_UPDATE_PIN_FAILED" -> cardUpdatePinFailed(title, message)
            "CARD_ACTIVE_FAILED" -> cardActiveFailed(title, message, close)
            "CARD_SECURITY_UPDATE_LIMIT_FAILED" -> cardUpdateLimitFailed(title, message)
        }
        tryAgain.setStrInMultilingual(
                "visacard.action.try",
                R.string.fund_try_again
        )

        close.setStrInMultilingual(
                "visacard.action.close",
                R.string.fund_visa_card_close
        )
    }

    private fun cardUpdateLimitFailed(title: View, message: TextView) {
        title.setStrInMultilingual(
                "carddashboard.limit.ohno.title",
                R.string.fund_visa_card_limit_failed_title_str
        )
        setSpan(
                message,
                "carddashboard.limit.ohno.message",
                R.string.fund_visa_card_limit_failed_tips_str
        )
    }

    fun setSpan(v: TextView, key: String, defaultValue: Int) {
        val s = translate(key, defaultValue)
        val string1 = TNGLanguageStoreManager.setLanguageSpanString(
                v.context, s, listener
        )
        // Without LinkMovementMethod, the clickable spans in the TextView would not receive taps
        // and the listener would never fire.
        v.movementMethod = LinkMovementMethod.getInstance()
        v.text = string1
    }

    /**
     * Created once per provider and shared by every setSpan call. It is exposed so tests can call
     * onSpanClick directly.
     */
    @VisibleForTesting
    val listener: SpanStringUtils.Listener = object : SpanStringUtils.Listener() {
        override fun onSpanClick(view: View) {
            WebViewMicroApp.splicingContainerTitleColorParameters(
                    null, url
            )
        }
    }
}
