/*
 * Collects dotted translation keys as constants on a companion object; their prefixes name
 * transfer-home dialogs, the DuitNow result and input pages, and the minimum-reload guide.
 * DuitGuideI18n reads the DUIT_GUIDE group. Because the constants are const, each use is inlined
 * at compile time, so a changed value only takes effect in code compiled against it.
 */
package my.com.dorrevia.funding.transfers.i18n

class DuitnowKey {
    companion object {

        /**
         * Constants are grouped by the page or dialog their key prefix names, but the Kotlin name
         * and the key text do not always match, so trace a string by its value.
         */
        const val TRANSFER_HOME_DUITNOW_BTN_NEXT: String = "transfer_home.duitnow.button.next"
        /**
         * Despite the DUITNOW_RESULT prefix in its name, this key lives under duitnow_money,
         * beside the input keys.
         */
        const val DUITNOW_RESULT_LABEL_DUITNOW_REF: String = "duitnow_result.label.duitnow_ref"
        const val DUITNOW_RESULT_LABEL_PAY_DETAIL: String = "duitnow_money.payment_details"
        const val DUITNOW_RESULT_LABEL_ID_NUMBER: String = "duitnow_result.label.id_number"
        const val DUITNOW_RESULT_LABEL_TYPE: String = "duitnow_result.label.transaction_type"
        const val DUITNOW_RESULT_TITLE_PENDING: String = "duitnow_result.label.pending.title"
        /**
         * This key sits under transaction.detail rather than duitnow_result.
         */
        const val DUITNOW_RESULT_LABEL_TRANSACTION_TYPE: String = "transaction.detail.type_duitnow_transfer"

        const val DUITNOW_INPUT_TITLE: String = "duitnow_money.receiver_info.title"
        const val DUITNOW_INPUT_DETAIL_HINT: String = "duitnow_money.payment_details.title"
        const val DUITNOW_INPUT_TERMS: String = "duitnow_money.terms"
        const val DUITNOW_INPUT_TERMS_FULL: String = "duitnow_money.terms_full"

        /**
         * The OK button of the service-down dialog uses the general transfer_home.alert key rather
         * than a DuitNow-specific one.
         */
        const val DUITNOW_CONTINGENCY_BUTTON: String = "transfer_home.alert.button.ok"
        const val DUITNOW_CONTINGENCY_MESSAGE: String = "transfer_home.duitnow.service_down.pop_up.message"
        const val DUITNOW_CONTINGENCY_TITLE: String = "transfer_home.duitnow.service_down.pop_up.title"
        const val DUITNOW_NOT_REGISTERED_BTN: String = "transfer_home.duitnow_notregister_popup.btn"
        const val DUITNOW_NOT_REGISTERED_MESSAGE: String = "transfer_home.duitnow_notregister_popup.message"
        const val DUITNOW_NOT_REGISTERED_TITLE: String = "transfer_home.duitnow_notregister_popup.title"

        /**
         * OK points to a key outside any DuitNow namespace.
         */
        const val OK: String = "button.all-caps.ok"

        const val DUITNOW_BANNER_MESSAGE: String = "transfer_home.duitnow.banner_message"
        const val DUITNOW_BANNER_BTN: String = "transfer_home.duitnow.banner_button"
        const val DUITNOW_EXCEED_TITLE: String = "transfer_home.duitnow_exceedlimit_popup.title"
        const val DUITNOW_EXCEED_MESSAGE: String = "transfer_home.duitnow_exceedlimit_popup.message"
        const val DUITNOW_EXCEED_BTN: String = "transfer_home.duitnow_exceedlimit_popup.btn"
        const val DUITNOW_ACCOUNT_NOT_REGISTERED_TITLE: String = "transfer_home.duitnow.invalid.pop_up.title"
        const val DUITNOW_ACCOUNT_NOT_REGISTERED_MESSAGE: String = "transfer_home.duitnow.invalid.pop_up.message"
        const val DUITNOW_SELECT_ID_TITLE: String = "transfer_home.select_id_popup.title"

        const val DUIT_NOW_P2P_DOWN_LOAD_HINT: String = "fund.duitnow.p2p.download.hint"
        /**
         * There is one error-message key per ID type, and each key ends with the lowercased suffix
         * of its constant name; for example, DUITNOW_NRIC_ERR maps to
         * transfer_home.duitnow.nric_error.
         */
        const val DUITNOW_ACCT_ERR: String = "transfer_home.duitnow.bank_error"
        const val DUITNOW_NRIC_ERR: String = "transfer_home.duitnow.nric_error"
        const val DUITNOW_PSPT_ERR: String = "transfer_home.duitnow.pspt_error"
        const val DUITNOW_MBNO_ERR: String = "transfer_home.duitnow.mbno_error"
        const val DUITNOW_ARMN_ERR: String = "transfer_home.duitnow.armn_error"
        const val DUITNOW_BREG_ERR: String = "transfer_home.duitnow.breg_error"
        const val DUITNOW_TRANSFER_TYPE_HINT: String = "transfer_home.duitnow.transfer_type.title"
        const val DUITNOW_BANK_HINT: String = "transfer_home.duitnow.recipient.bank"
        const val DUITNOW_ACCOUNT_HINT: String = "transfer_home.duitnow.account.number"
        const val DUITNOW_ISSUING_COUNTRY_HINT: String = "transfer_home.duitnow.issuing_country"

        /**
         * Two of these keys sit under transfer_home and the favourite-bank one under transfer, so
         * their prefixes differ even though they are grouped together.
         */
        const val DUITNOW_BANK_OPTION_UNAVAILABLE: String = "transfer_home.duitnow.bank.unavailable"
        const val DUITNOW_ID_TYPE_OPTION_UNAVAILABLE: String = "transfer_home.duitnow.option.unavailable"
        const val DUITNOW_BANK_IS_UNAVAILABLE: String = "transfer.duitnow.favourite.bank.unavailable"

        const val DUITNOW_INPUT_REMARK_ERROR: String = "transfer_home.duitnow.input.alphabets_num.error"

        const val DUITNOW_SEARCH_COUNTRY_TITLE: String = "transfer_home.selection.title.select_country"
        /**
         * The search placeholder key is under common.selectorlist rather than transfer_home.
         */
        const val DUITNOW_SEARCH_COUNTRY_INPUT_HINT: String = "common.selectorlist.search.placeholder"
        const val DUITNOW_DROPDOWN_TRANSFER_TYPE_TITLE: String = "transfer_home.duitnow.select.transfer_type.title"
        const val DUITNOW_DROPDOWN_BANK_TITLE: String = "transfer_home.duitnow.select.bank.title"
        /**
         * The ID-type dropdown title key is the bare transfer_home.duitnow.select, with no suffix
         * naming ID types.
         */
        const val DUITNOW_DROPDOWN_ID_TYPE_TITLE: String = "transfer_home.duitnow.select"

        /**
         * The guide keys all sit under min_reload.page even though the constants say DUIT_GUIDE,
         * and DuitGuideI18n pairs each one with a fund_duit_guide string resource.
         */
        const val DUIT_GUIDE_TITLE: String = "min_reload.page.title"
        const val DUIT_GUIDE_SUB_TITLE: String = "min_reload.page.subtitle"
        const val DUIT_GUIDE_RELOAD_ANY_AMOUNT: String = "min_reload.page.desc1"
        const val DUIT_GUIDE_BANK: String = "min_reload.page.desc2"
        const val DUIT_GUIDE_SEND_MONEY: String = "min_reload.page.desc3"
        const val DUIT_GUIDE_RECEIVE_MONEY: String = "min_reload.page.desc4"
        const val DUIT_GUIDE_FAVOURITE_RECIPIENT: String = "min_reload.page.desc5"
        const val DUIT_GUIDE_RECURRING_TRANSFER: String = "min_reload.page.desc6"
        const val DUIT_GUIDE_CTA: String = "min_reload.page.button"
        const val DUIT_GUIDE_HELP_TITLE: String = "min_reload.page.question.title"
        const val DUIT_GUIDE_HELP_CONTENT: String = "min_reload.page.question.subtitle"
    }
}
