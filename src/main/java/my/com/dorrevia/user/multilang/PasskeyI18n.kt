/*
 * Provides the translated texts of the passkey screens, including the remove flow. Every property
 * is a getter and every method translates when called, so each read uses the current language.
 * Only setRemovePasskeyHint touches a view: it fills a TextView with a clickable hint.
 */
package my.com.dorrevia.user.multilang

import android.text.method.LinkMovementMethod
import android.widget.TextView
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R

/**
 * Hilt keeps one instance per activity-retained component, so the instance is shared within that
 * scope and lasts across configuration changes; it holds no state.
 */
@ActivityRetainedScoped
class PasskeyI18n @Inject constructor() {

    val title: String
        get() = translate("passkey.link.title.passkey", R.string.user_psk_title)

    val passkeyLinkTitle: String
        get() = translate("passkey.link.title", R.string.user_psk_link_title)

    val passkeyLinkContent: String
        get() = translate("passkey.link.content", R.string.user_psk_link_content)

    val passKeySetTitle: String
        get() = translate("passkey.link.bind.title", R.string.user_psk_set_up_title)

    val passKeySetSubTitle: String
        get() = translate("passkey.link.bind.subtitle", R.string.user_psk_set_up_subtitle)

    val passKeyNotSetTitle: String
        get() = translate("passkey.link.not.bind.title", R.string.user_psk_not_set_up_title)

    val passKeyNotSetSubTitle: String
        get() = translate("passkey.link.not.bind.subtitle", R.string.user_psk_not_set_up_subtitle)

    val FAQ: String
        get() = translate("passkey.link.title.faq", R.string.user_psk_faq)

    val linkDeviceBtnNew: String
        get() = translate("passkey.link.setup.btn", R.string.user_psk_set_up_btn)

    fun removePasskey(): String {
        return translate("passkey.link.opt.out.remove_cta", R.string.user_psk_remove_psk_cta)
    }

    fun removePasskeySuccessContent(): String {
        return translate("passkey.link.opt.out.remove.success", R.string.user_psk_remove_psk_pop_success)
    }

    /**
     * The hint becomes a spannable whose clickable parts report to listener.
     */
    fun setRemovePasskeyHint(view: TextView, listener: SpanStringUtils.Listener) {
        val setSpanString = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.client.context,
            translate("passkey.link.opt.out.remove_hint", R.string.user_psk_remove_psk_hint),
            listener,
        )
        view.text = setSpanString
        // Without LinkMovementMethod, a TextView does not pass taps to ClickableSpans, so the
        // links in the hint would not respond.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}

private const val PASSKEY_LINK_TITLE = "passkey.link.title"
private const val PASSKEY_LINK_CONTENT = "passkey.link.content"
private const val SET_UP_BTN = "passkey.link.setup.btn"

/**
 * Private top-level constants are seen only in this file, so TITLE here does not clash with the
 * TITLE of the email-taken dialog file in the same package.
 */
private const val TITLE = "passkey.link.title.passkey"
private const val FAQ = "passkey.link.title.faq"
private const val PASSKEY_BIND_TITLE = "passkey.link.bind.title"
private const val PASSKEY_BIND_SUB_TITLE = "passkey.link.bind.subtitle"
private const val PASSKEY_NOT_BIND_TITLE = "passkey.link.not.bind.title"
private const val PASSKEY_NOT_BIND_SUB_TITLE = "passkey.link.not.bind.subtitle"
private const val PASSKEY_REMOVE_PASSKEY_CTA = "passkey.link.opt.out.remove_cta"
private const val PASSKEY_REMOVE_PASSKEY_HINT = "passkey.link.opt.out.remove_hint"
private const val PASSKEY_REMOVE_PASSKEY_SUCCESS = "passkey.link.opt.out.remove.success"
