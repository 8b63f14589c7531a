/*
 * Supplies the localized labels, error texts and quick-payment messages for the add-card reload
 * screen. Each property is a computed getter that passes a translation key and a string resource
 * id to translate. Because nothing is cached, every read calls translate again and reflects the
 * language active at that moment. Hilt injects one instance per activity-retained scope.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.i18n

import android.content.Context

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

@ActivityRetainedScoped
class AddCardReloadI18n @Inject constructor() {

    val quickPaymentInfoDes: String get() = translate(
        "add_card.quick_payment.switch.message",
        R.string.fund_ppu_quick_payment_info_title_des
    )

    /**
     * Unlike the properties, this needs a Context and a span click listener. It passes the
     * translated checkbox text and the listener to TNGLanguageStoreManager.setLanguageSpanString
     * and returns that call's CharSequence rather than a plain String.
     */
    fun getQuickPaymentInfo(context: Context, spanClickListener: SpanStringUtils.Listener): CharSequence =
        TNGLanguageStoreManager.setLanguageSpanString(
            context,
            translate("add_card.quick_payment.checkbox.message", R.string.fund_ppu_quick_payment_info_content_des),
            spanClickListener
        )

    val dateLabel: String get() = translate(
        "reload.bind.input.bottom.mm_yy",
        R.string.fund_card_date_label
    )
    val cardNumLabel: String get() = translate(
        "reload.bind.input.bottom.card_number",
        R.string.fund_card_num
    )
    val cvvLabel: String get() = translate(
        "reload.bind.input.bottom.cvv_cvv2",
        R.string.fund_cvv_text
    )
    /**
     * This resource id comes from the uikit_v2 module's R class, not the funding module's R
     * imported above, so it must be kept qualified.
     */
    val connectionWeak: String get() = translate(
        "error_screen.connection.body",
        my.com.dorrevia.uikit_v2.R.string.error_screen_connection_body
    )
    val cardNumCanNotUse: String get() = translate(
        "reload_add.input.bottom.card_number_error",
        R.string.fund_card_num_can_not_use
    )
    val supportCardsTip: String get() = translate(
        "reload.bind.label.support_cards",
        R.string.fund_reload_support_cards
    )
    val saveCardInfo: String get() = translate(
        "reload.bind.label.save_card",
        R.string.fund_ppu_save_card_info
    )
    val nextBtn: String get() = translate(
        "reload.bind.button.next",
        R.string.fund_next
    )
    val saveCardText: String get() = translate(
        "reload.ppu.button.sc",
        R.string.fund_ppu_save_card
    )
    val cvvError: String get() = translate(
        "reload.bind.input.bottom.invalid_cvv",
        R.string.fund_cvv_error
    )
    val quickPaymentText: String get() = translate(
        "reload.ppu.label.qp",
        R.string.fund_ppu_quick_payment
    )
    val dateError:String get() = translate(
        "reload.bind.input.bottom.invalid_data",
        R.string.fund_card_date_error
    )
    val cardNumInvalid:String get() = translate(
        "reload_add.input.bottom.card_number_invalid",
        R.string.fund_invalid_card_num
    )

}
