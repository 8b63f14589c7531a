/*
 * Supplies the display text for the international reload screens: each getter hands a fixed
 * multilingual key, together with a string resource or an inline literal, to translate and returns
 * its result. The class holds no state, so getters can be called in any order and as often as
 * needed. The tap hint and the three step descriptions also pass the translated text through
 * TNGLanguageStoreManager.setLanguageSpanString with the client context, which is why they return
 * CharSequence while the rest return String.
 */
package my.com.dorrevia.funding.reload.homeentry

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

import javax.inject.Inject

class ReloadInternationOptionI18n {

    @Inject
    constructor()

    /**
     * The key text goes to translate exactly as written, so editing any key string in this class,
     * however it reads, changes which translation entry is requested.
     */
    fun getMobileNumberTitle(): String = translate(
        "internationa.new.flow.mobile_number",
        R.string.fund_reload_mobile_number
    )

    fun getMobileNumberCoied(): String = translate(
        "internationa.new.flow.mobile_number_copies",
        R.string.fund_mobile_number_copied
    )

    fun getMobileNoLinkedDesc(): String = translate(
        "internationa.new.flow.link_mobile_number_with_DuitNow",
        R.string.fund_link_mobile_number_with_duitnow_to_receive_money
    )

    fun getLinkedMobileNumberDesc(): String = translate(
        "internationa.new.flow.duitnow_linked_mobile_number",
        R.string.fund_duitnow_linked_mobile_number
    )

    fun getLinkNowDesc(): String = translate(
        "internationa.new.flow.linknow",
        R.string.fund_link_now
    )

    fun getAccountShareContent(): String = translate(
        "international.account.share",
        R.string.fund_internation_account_share
    )

    fun getAccountNumberTitle(): String = translate(
        "internationa.new.flow.account_number",
        R.string.fund_account_number
    )

    fun copiedNumber(): String = translate(
        "reload.duitnow.copied_toast",
        R.string.fund_duitnow_reload_copied_toast
    )

    fun getReceiveMoneyDesc(): String = translate(
        "internationa.new.flow.receive_money_from_singapore",
        R.string.fund_receive_money_from_singapore_via
    )

    /**
     * Returns CharSequence because the text comes back from setLanguageSpanString; turning it into
     * a String with toString would drop any spans the result carries.
     */
    fun getTapDesc(): CharSequence {
        val value = translate(
            "internationa.new.flow.tap_here_to_learn_how_to_receive",
            R.string.fund_tap_here_to_learn_how_to_receive_money_from_overseas
        )
        // The context is taken from ClientHelper rather than a parameter, so callers need no View
        // or Activity to get this text.
        return TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            value
        )
    }

    fun getShareThisToDesc(): String = translate(
        "internationa.new.flow.share_this_toother_storeceive",
        R.string.fund_share_this_to_others_to_receive_money_in_your_ewallet
    )

    /**
     * Unlike most getters, translate receives an inline literal here instead of a resource id, so
     * this text has no entry in the module's string resources. The literal, including the part
     * after the visible sentence, is kept whole because the translated value goes straight to
     * setLanguageSpanString.
     */
    fun getReceiveMoneyStep1Desc(): CharSequence {
        val value = translate(
            "internationa.new.flow.receive_money_in_step_one",
            "Copy the eWallet account number below:$$$9,22::::::#004CA1:::1:::0"
        )
        return TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            value
        )
    }

    /**
     * This follows the same literal-then-span pattern as step one with its own key; the three step
     * getters do not depend on each other.
     */
    fun getReceiveMoneyStep2Desc(): CharSequence {
        val value = translate(
            "internationa.new.flow.receive_money_in_step_two",
            "Log into your preferred international money transfer app or website. $$$24,28::::::#004CA1:::1:::0"
        )
        return TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            value
        )
    }

    fun getReceiveMoneyStep3Desc(): CharSequence {
        // The literal writes the curly quotation marks and apostrophe as Unicode escapes, so the
        // source stays ASCII while the shown text uses typographic quotes.
        val value = translate(
            "internationa.new.flow.receive_money_in_step_three",
            "Using the account number above, select \u201cTouch \u2018n Go eWallet\u201d as a receiving account. $$$39,21::::::#004CA1:::1:::0"
        )
        return TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            value
        )
    }

    /**
     * From here on the getters return plain Strings built from resource ids with no span step.
     */
    fun getReceiveMoney3stepDesc(): String = translate(
        "internationa.new.flow.receive_money_using_these_3step",
        R.string.fund_receive_money_using_these_3_simple_steps
    )

    fun getHowToReceiveTitle(): String = translate(
        "internationa.new.flow.how_to_receivemoney",
        R.string.fund_reload_how_to_receive_money
    )

    fun getCrossBorderTransferDesc(): String = translate(
        "internationa.new.flow.crossborder_fundtransfer",
        R.string.fund_cross_border_fund_transfer
    )

    fun getAccountTitle(): String = translate(
        "international.partner.wallet.number",
        R.string.fund_internation_account_title
    )

    fun getInstructionsSelectTransfer(): String = translate(
        "international.transfer.instructions.select",
        R.string.fund_internation_how_transfer_select_tng
    )

    fun getInstructionsLogin(): String = translate(
        "international.transfer.instructions.login",
        R.string.fund_internation_how_transfer_login_instructions
    )

    fun getInstructionsCopy(): String = translate(
        "international.transfer.instructions.copy",
        R.string.fund_internation_how_transfer_copy_account
    )

    fun getIntroductionsOptions(): String = translate(
        "international.transfer.options.inline",
        R.string.fund_internation_how_transfer_options
    )

    fun getInternationalTitle(): String = translate(
        "international.options.title",
        R.string.fund_reload_international_options_title
    )

    fun getInternationalInstructions(): String = translate(
        "international.transfer.instructions",
        R.string.fund_internation_how_transfer_instructions
    )

    fun getOptionsBtnTransfer(): String = translate(
        "international.transfer.btn.transfer",
        R.string.fund_internation_how_btn_transfer
    )

    fun getHowReceiveTitle(): String = translate(
        "international.transfer.tab.title",
        R.string.fund_internation_how_transfer_sub_title
    )

    fun getSelectOptionsTitle(): String = translate(
        "international.partners.tab.title",
        R.string.fund_internation_our_partner_sub_title
    )

    fun getOptionReceive(): String = translate(
        "international.partner.transfer.via",
        R.string.fund_internation_option_receive
    )

}
