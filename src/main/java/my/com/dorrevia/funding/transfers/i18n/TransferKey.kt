/*
 * Collects key strings used across the transfer flow, grouped by the banner comments. They cover
 * login popup buttons, a country code title, identity-verification prompts, an SME amount error, a
 * GO+ banner, a contact-sync prompt, a monthly limit error, MMF homepage labels and reload-method
 * labels. Being const val strings, they are inlined wherever TransferKey.NAME is referenced.
 */
package my.com.dorrevia.funding.transfers.i18n

class TransferKey {
    companion object {
        /**
         * SSO_POPUP
         */
        const val LOGIN_POPUP_BUTTON_OK = "login.popup.button.ok"

        const val LOGIN_POPUP_BUTTON_CANCEL = "login.popup.button.cancel"

        /**
         * country code prefix
         */
        const val COUNTRY_CODE_POPUP_TITLE_COUNTRY_CODE = "country_code.popup.title.country_code"

        /***************** eKYC Message Start*****************/
        const val EKYC_FAILED_TITLE = "error_screen.service_unavailable.title"
        const val EKYC_FAILED_CONTENT = "error_screen.service_unavailable.content"
        const val BUTTON_ALL_CAPS_OK = "button.all-caps.ok"
        const val EKYC_FAILED_NEED_HELP = "common.button.need_help"

        const val EKYC_BUTTON_VERIFY_NOW = "transfer.ekyc.button.verify_now"
        const val EKYC_BUTTON_NOT_NOW = "transfer.ekyc.button.not_now"
        /**
         * The verification title uses the error.verifyaccount key, while the body text below uses
         * transfer.ekyc.
         */
        const val EKYC_LABEL_VERIFY_IDENTITY_TITLE = "error.verifyaccount.title"
        const val EKYC_LABEL_VERIFY_IDENTITY = "transfer.ekyc.label.verify_identity"

        /***************** eKYC Message End*****************/
        /** SME */
        const val SME_AMOUNT_001 = "sme_pay_error_account_min0.01"

        /**
         * GO_PLUS_BANNER
         */
        const val GO_PLUS_BANNER_TITLE = "transfer.sync.know.title"

        const val GO_PLUS_BANNER_MESSAGE = "transfer.sync.know.content"

        const val GO_PLUS_BANNER_CTA = "transfer.sync.know.learn_more"

        /**
         * sync contact
         */
        const val SYNC_CONTACT_TITLE = "transfer.sync.contacts.title"

        const val SYNC_CONTACT_MESSAGE = "transfer.sync.contacts.content"

        const val SYNC_CONTACT_NOW = "transfer.sync.contacts.cta"

        /**
         * p2p exceeded txn limit
         */
        const val ERROR_TRANSACTION_TITLE_MONTH_LIMIT = "error.transaction.title_monthlylimit"

        /***************** MMF message start *****************/
        const val HOMEPAGE_MMF_LABEL_USED_ALL_PAYMENT_TRANSACTIONS = "homepage.mmf.label.used_all_payment_transactions"

        const val HOMEPAGE_MMF_LABEL_GOPLUS_NEW_TAG = "homepage.mmf.label.goplus_new_tag"

        const val HOMEPAGE_SHEET_LABEL_GET_DAILY_EARNING = "homepage.sheet.label.get_daily_earning"

        const val HOMEPAGE_SHEET_LABEL_DAILY_EARNING = "homepage.sheet.label.daily_earning"
        /***************** MMF message end *****************/

        /***************** reload choose methods Start*****************/
        const val HOMEPAGE_RELOAD_DUITNOW_LEARN_MORE = "homepage.reload.duitnow.learn.more"
        const val HOMEPAGE_RELOAD_DUITNOW_TRANSFER = "homepage.reload.duitnow.transfer"

        /**
         * Return labels come in eWallet and goPlus variants; the values contain mixed-case
         * segments and are used exactly as written.
         */
        const val HOMEPAGE_RELOAD_MMF_LABEL_EWALLET_RETURNS = "homepage.reload.mmf.label.eWallet.returns"
        const val HOMEPAGE_RELOAD_MMF_LABEL_GO_PLUS_RETURNS = "homepage.reload.mmf.label.goPlus.returns"
        /***************** reload choose methods End*****************/
    }
}
