/*
 * Supplies the localized copy for the cross-border fund transfer guide: a title, a subtitle, four
 * step titles, the bank-selection title and the copy confirmation. Each getter looks up a
 * copywriting key from the companion object through translate. Where the key has no entry, it
 * falls back to a string resource or to an English literal. The subtitle and step getters also
 * pass the text through TNGLanguageStoreManager.setLanguageSpanString using the context from
 * ClientHelper.getClient(), so they return a CharSequence rather than plain text.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.i18n

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class CrossBorderFundTransferI18n {

    /**
     * The title is the only getter whose fallback is an inline English literal instead of a string
     * resource.
     */
    fun getTitle() = translate(TXN_INTERNATIONAL_CROSSBORDER_FUNDTRANSFER,"Cross-Border Fund Transfer")
    /**
     * The text is resolved first and then handed to setLanguageSpanString with the client's
     * context. That is why this getter and the four step getters are typed CharSequence.
     */
    fun getSubTitle(): CharSequence {
        val txt = translate(TXN_INTERNATIONAL_RECEIVE_MONEY_USING_THESE_4SIMPLE_STEPS, R.string.fund_receive_money_using_these_4_simple_steps)
        return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, txt)
    }

    fun getFirstStepTitle(): CharSequence {
        val txt = translate(TXN_INTERNATIONAL_COPY_DUITNOW_LINKED_MOBILE_NUMBER,R.string.fund_copy_duitnow_linked_mobile_number_below)
        return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, txt)
    }
    fun getSecondStepTitle(): CharSequence {
        val txt = translate(TXN_INTERNATIONAL_LOGIN_TO_YOUR_SINGAPOREANBANK,R.string.fund_log_in_to_your_singaporean_bank_s_app_website_and_select_overseas_transfer_option)
        return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, txt)
    }
    fun getThirdStepTitle(): CharSequence {
        val txt = translate(TXN_INTERNATIONAL_SELECT_DUITNOW_MOBILENO,R.string.fund_select_duitnow_mobile_no_as_transfer_option_and_paste_copied_number_to_send_money_overseas)
        return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, txt)
    }
    fun getFourthStepTitle(): CharSequence {
        val txt = translate(TXN_INTERNATIONAL_VERIFY_THE_CIPENT_EASILY,R.string.fund_verify_the_recipient_to_easily_receive_money_in_your_account)
        return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, txt)
    }

    /**
     * The bank-selection title and the copied message return the translate result directly, with
     * no span step.
     */
    fun getSelectBankTitle() =  translate(TXN_INTERNATIONAL_SELECT_PREFERRED_BANK, R.string.fund_select_preferred_bank)

    fun getMobileNumberCoied() = translate(TXN_INTERNATIONAL_MOBILE_NUMBER_COPIES, R.string.fund_mobile_number_copied)

    /**
     * These are the copywriting keys looked up at runtime, written exactly as they stand. Renaming
     * one changes which translation entry is read, and the resource fallback is then shown
     * instead.
     */
    companion object {
        private const val TXN_INTERNATIONAL_CROSSBORDER_FUNDTRANSFER = "internationa.new.flow.crossborder_fundtransfer"
        private const val TXN_INTERNATIONAL_RECEIVE_MONEY_USING_THESE_4SIMPLE_STEPS = "internationa.new.flow.receive_money_using_these_4step"
        private const val TXN_INTERNATIONAL_COPY_DUITNOW_LINKED_MOBILE_NUMBER = "internationa.new.flow.copy_duitnow_linked_mobile_number"
        private const val TXN_INTERNATIONAL_LOGIN_TO_YOUR_SINGAPOREANBANK = "internationa.new.flow.login_to_your_singaporean_bank"
        private const val TXN_INTERNATIONAL_SELECT_DUITNOW_MOBILENO = "internationa.new.flow.select_duitnow_mobileno"
        private const val TXN_INTERNATIONAL_VERIFY_THE_CIPENT_EASILY = "internationa.new.flow.verify_there_cipent_easily"
        private const val TXN_INTERNATIONAL_SELECT_PREFERRED_BANK = "internationa.new.flow.select_preferred_bank"
        private const val TXN_INTERNATIONAL_MOBILE_NUMBER_COPIES = "internationa.new.flow.mobile_number_copies"
    }
}
