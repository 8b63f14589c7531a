/*
 * Gives the payment order screens their translated texts, each from one getter that calls
 * translate with a key and a local default. The first two getters pass a resource id. Several
 * others first resolve a string through ClientHelper.getClient().context and pass that text. The
 * rest pass literal English text. Getters hold no state, so each call looks the text up again.
 */
package my.com.dorrevia.funding.paymentorder.i18n

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * this is the utility to get translated texts for payment order
 */

object PaymentOrderLanguageProvider {

    /**
     * This getter takes the settings menu key rather than a payment_order key, so the title
     * matches the settings entry.
     */
    fun getTitleText(): String =
            translate(SETTINGS_ITEM_PAYMENT_ORDER, R.string.fund_profile_paymentorder)

    fun getFaqText(): String = translate(BUTTON_FAQ, R.string.fund_FAQ)

    /**
     * The key is an inline literal, not a PaymentOrderKey constant, so it must be edited here. The
     * default string is fetched from the client context on every call.
     */
    fun getCardInvalidTitleText(): String =
            translate("payment_order.card.popup.title",
                    ClientHelper.getClient().context.getString(R.string.fund_payment_order_card_expired_title))

    fun getCardInvalidDescriptionText(): String =
            translate("payment_order.card.popup.description",
                    ClientHelper.getClient().context.getString(R.string.fund_payment_order_card_expired_description))

    fun getCardInvalidPositiveText(): String =
            translate("payment_order.card.popup.button_primary",
                    ClientHelper.getClient().context.getString(R.string.fund_paymentorder_removeandadd))

    /**
     * This getter takes its default from the common module's resources, not the funding module's.
     */
    fun getCardInvalidNegativeText(): String =
            translate("payment_order.card.popup.button_secondary",
                    ClientHelper.getClient().context.getString(my.com.dorrevia.common.R.string.common_btn_maybe_later))

    fun getUpdateFailTitle(): String =
        translate("payment_order.alert.fail_popup.title",
            ClientHelper.getClient().context.getString(R.string.fund_payment_order_update_fail_title))

    fun getUpdateFailDesc(): String =
        translate("payment_order.alert.fail_popup.description",
            ClientHelper.getClient().context.getString(R.string.fund_payment_order_update_fail_desc))

    fun getUpdateFailCTA() : String =
        translate("payment_order.alert.fail_popup.button_ok",
            ClientHelper.getClient().context.getString(R.string.fund_payment_order_update_fail_cta))

    /**
     * The default here is hard-coded English, not a resource, so it never changes with the device
     * locale.
     */
    fun getUnsaveDialogTitleText(): String =
        translate("payment_order.leave.title",
            "Are you sure you’d like to leave without saving the changes?")

    fun getUnsaveBtnNegativeText(): String =
        translate("payment_order.leave.button_no",
            "No")

    fun getUnsaveBtnPositiveText(): String =
        translate("payment_order.leave.button_yes",
            "Yes")

    /**
     * The default is the shared common save toast string.
     */
    fun getToastSavedText(): String =
        translate("payment_order.alert.saved",
            ClientHelper.getClient().context.getString(my.com.dorrevia.common.R.string.common_toast_save))

    /**
     * Like the leave dialog texts, this getter uses a literal default instead of a string
     * resource.
     */
    fun getSaveText(): String =
        translate("payment_order.button.save_changes", "Save Changes")
}
