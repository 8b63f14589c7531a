/*
 * Provides the texts for the CBR entry screen, covering country and amount entry, phone number,
 * recipient, coach mark and the unregistered-user dialog. Plain properties call translate on every
 * read and hold nothing. Two methods write linked text straight into a given TextView. They build
 * a span string from the translated text, the client context and the caller's listener. They then
 * set LinkMovementMethod, so that taps on those spans are delivered.
 */
package my.com.dorrevia.funding.cbr.i18n

import android.text.method.LinkMovementMethod
import android.widget.TextView

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

class CBREntryI18n @Inject constructor() {

    val countryBannerTitle: String
        get() = translate("duitnow.cbr.country_banner.title", R.string.duitnow_cbr_country_banner_title)

    val countryCurrencyInputTitle: String
        get() = translate("duitnow.cbr.country_currency_input.title", R.string.duitnow_cbr_country_currency_input_title)

    /**
     * Overwrites the view's text and its movement method, so a caller that sets other text
     * afterwards loses these spans.
     */
    fun setVpaSapn(view: TextView, listener: SpanStringUtils.Listener) {
        view.text = TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, translate("duitnow.cbr.vpa.info", R.string.duitnow_cbr_paynow_vpa_info), listener)
        // Without this movement method, a TextView does not pass taps on clickable spans to the
        // listener.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Follows the same steps as setVpaSapn, but for the PayNow phone number hint.
     */
    fun setPaynowSpan(numberHint: TextView, listener: SpanStringUtils.Listener) {
        numberHint.text = TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, translate("duitnow.cbr.country_phonenum.info", R.string.duitnow_cbr_country_phonenum_info), listener)
        numberHint.movementMethod = LinkMovementMethod.getInstance()
    }

    val amountInputTitle: String
        get() = translate("duitnow.cbr.country_amount_input.title", R.string.duitnow_cbr_country_amount_input_title)

    val amountInputError: String
        get() = translate("duitnow.cbr.country_amount_input.error_message", R.string.duitnow_cbr_country_amount_error_msg)

    val phoneNumberInputTitle: String
        get() = translate("duitnow.cbr.country_phonenum_input.title", R.string.duitnow_cbr_country_phonenum_input_title)

    val phoneNumberInputError: String
        get() = translate("duitnow.cbr.country_phonenum.error_message", R.string.duitnow_cbr_country_phonenum_error_msg)

    val recipientTitle: String
        get() =  translate("duitnow.cbr.country_selector.title", R.string.duitnow_cbr_selector_title)

    /**
     * The default recipient label is the Malaysia country text.
     */
    val defaultRecipient: String
        get() = translate("duitnow.cbr.country.malaysia", R.string.duitnow_cbr_country_malaysia)

    /**
     * Uses the same key and resource as CBRBankVeriyI18n.next.
     */
    val next: String
        get() = translate("duitnow.cbr.validation_page.next_cta", R.string.duitnow_cbr_validation_page_next)

    val coachMarkTitle: String
        get() = translate("duitnow.cbr.coachmark.title", R.string.duitnow_cbr_coachmark_title)

    val coachMarkMessage: String
        get() = translate("duitnow.cbr.coachmark.message", R.string.duitnow_cbr_coachmark_message)

    /**
     * The key is a shared guide key, and the resource comes from the common module rather than
     * funding.
     */
    val coachMarkBtn: String
        get() = translate("guide.got_it.title", my.com.dorrevia.common.R.string.common_btn_gotit)

    val userNotRegisterTitle: String
        get() = translate("duitnow.cbr.unregistered_dialog.title", R.string.fund_duitnow_cbr_user_not_register_title)

    /**
     * Reuses the reload PIN alert's OK key and the common module's OK resource, not a duitnow.cbr
     * entry.
     */
    val userNotRegisterButton: String
        get() = translate("reload_pin.alert.fail_msg.button.ok", my.com.dorrevia.common.R.string.common_btn_ok)

    /**
     * Title for the VPA selector. Its resource name carries the fund_ prefix, like the
     * unregistered-dialog title.
     */
    val vPASelectTitle: String
        get() = translate("duitnow.cbr.vpa_selector.title", R.string.fund_duitnow_cbr_vpa_select_title)
}
