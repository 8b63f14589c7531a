/*
 * Supplies the titles, messages and button labels for three Visa card error dialogs: a generic
 * retry dialog, a card-already-activated dialog and an invalid activation code dialog. Only the
 * already-activated texts depend on the constructor arguments. Every other getter returns the same
 * text for any instance.
 */
package my.com.dorrevia.funding.visa.multilanguage

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Page type that, together with a locked card, switches the already-activated dialog to its popup
 * texts and unlock button.
 */
const val CARD_ACTIVATION_PAGE_SCAN:String = "card_activation_page_scan"


/**
 * Both arguments have defaults, so an instance built with no arguments always gives the oops
 * variants.
 */
class VisaCardErrorDialogI18nProvider(
        private val pageType: String? = null,
        private val cardLocked: Boolean = false
        ) {
    fun getGenericTitle(): String {
        return translate("visa.opps.dialog.title", R.string.fund_visa_card_dialog_generic_title)
    }


    fun getGenericMsg(): String {
        return translate("visa.opps.dialog.message", R.string.fund_visa_card_dialog_generic_content)
    }


    fun getGenericAction(): String {
        return translate("visa.opps.dialog.try", R.string.fund_try_again)
    }


    fun getCardActivatedTitle(): String {
        // Both conditions must hold. A pageType of CARD_ACTIVATION_PAGE_SCAN with cardLocked
        // false, or cardLocked true with a null pageType, still falls through to the oops texts.
        if (pageType == CARD_ACTIVATION_PAGE_SCAN && cardLocked) {
            return translate("cardactivation.popup.title", R.string.fund_visa_card_active_code_activated_scan_title_str)
        }
        return translate("cardactivation.oops.title", R.string.fund_visa_card_active_code_activated_title_str)
    }


    fun getCardActivatedMsg(): String {
        if (pageType == CARD_ACTIVATION_PAGE_SCAN && cardLocked) {
            return translate("cardactivation.popup.message", R.string.fund_visa_card_active_code_activated_scan_content_str)
        }
        return translate("cardactivation.oops.message", R.string.fund_visa_card_active_code_activated_content_str)
    }


    fun getCardActivatedAction(): String {
        if (pageType == CARD_ACTIVATION_PAGE_SCAN && cardLocked) {
            // In the scan-and-locked case the button offers to unlock; otherwise it shows the
            // shared OK label.
            return translate("cardactivation.oops.unlock", R.string.fund_visa_card_active_code_unlock_scan_str)
        }
        return translate("cardactivation.oops.action", R.string.fund_OK)
    }


    fun getCodeInvalidTitle(): String {
        return translate("cardactivation.invalid.title", R.string.fund_visa_card_invalid_qr_title_str)
    }


    fun getCodeInvalidMsg(): String {
        return translate("cardactivation.invalid.message", R.string.fund_visa_card_invalid_qr_tips_str)
    }


    fun getCodeInvalidAction(): String {
        return translate("cardactivation.invalid.action", R.string.fund_OK)
    }
}
