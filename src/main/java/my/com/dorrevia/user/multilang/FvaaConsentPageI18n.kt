/*
 * Supplies the texts of the account recovery consent page that offers face verification. The five
 * simple texts are properties with custom getters and no backing field, so every read calls
 * translate again. The terms text comes from getTnc as a SpannableString built with the caller's
 * context and click listener. The keys are private constants flagged deprecated as old keys, so
 * they can be reached only through this class.
 */
package my.com.dorrevia.user.multilang

import android.content.Context
import android.text.SpannableString
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R

class FvaaConsentPageI18n {
    private companion object {
        @Deprecated("多语history 老的key")
        const val TITLE = "fvaa.title.recover_account_with_face"

        @Deprecated("多语history 老的key")
        const val CONTENT = "fvaa.text.recover_account_with_face"

        @Deprecated("多语history 老的key")
        const val BRIGHTLY_TIP = "fvaa.text.recover_account_sure_brightly"

        @Deprecated("多语history 老的key")
        const val TNC = "fvaa.consent.recover_account_known_TC"

        @Deprecated("多语history 老的key")
        const val BTN_NO_THANKS = "fvaa.button.recover_account_no_thanks"

        @Deprecated("多语history 老的key")
        const val BTN_USE_FACE = "fvaa.button.recover_account_face_verification"
    }

    val title: String
        get() = translate(TITLE, R.string.user_fvaa_consent_title)

    val content: String
        get() = translate(CONTENT, R.string.user_fvaa_consent_content)

    val brightlyTip: String
        get() = translate(BRIGHTLY_TIP, R.string.user_fvaa_consent_brightly_tip)

    val btnUseFace: String
        get() = translate(BTN_USE_FACE, R.string.user_fvaa_consent_btn_use_face)

    val btnNoThanks: String
        get() = translate(BTN_NO_THANKS, R.string.user_fvaa_consent_btn_no_thanks)

    /**
     * Returns the span string without touching any view. The caller sets it as text and, if its
     * clickable parts are to react, adds a link movement method itself.
     */
    fun getTnc(context: Context, spanClickListener: SpanStringUtils.Listener): SpannableString {
        val tncText = translate(TNC, R.string.user_fvaa_consent_tnc)
        return TNGLanguageStoreManager.setLanguageSpanString(context, tncText, spanClickListener)
    }
}
