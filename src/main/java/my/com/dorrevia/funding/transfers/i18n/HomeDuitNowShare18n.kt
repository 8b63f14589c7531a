/*
 * Supplies the localized texts of a DuitNow reload and recurring-transfer guide. Each property of
 * HomeDuitNowShare18n passes a text key and a local string resource id to translate. Titles and
 * descriptions are returned as a String straight from translate. The numbered step lines and the
 * bottom introduction instead pass that result to TNGLanguageStoreManager.setLanguageSpanString,
 * together with the client context from ClientHelper, and return a CharSequence. Nothing is
 * stored, so every read of a property repeats the lookup and returns whatever translate gives at
 * that moment.
 */
package my.com.dorrevia.funding.transfers.i18n

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * These constants are private to this file, so HomeDuitNowShare18n is the only reader; changing a
 * key value changes only the lookup made here.
 */
private const val DUITNOW_TAB_RECURRING_TITLE = "duitnow.tab.recurring.title"
private const val DUITNOW_TAB_RELOAD_TITLE = "duitnow.tab.reload.title"

private const val DUITNOW_BUTTON_SHARE_ACCOUNT = "duitnow.button.share.account"

private const val DUITNOW_FIRST_COPY_ACCOUNT_NO = "duitnow.first.copy.account.no"

private const val DUITNOW_SECOND_LOGIN_BANKING_APP = "duitnow.second.login.banking.app"

private const val DUITNOW_THIRD_SELECT_TRANSFER_TYPE = "duitnow.third.select.transfer.type"

private const val DUITNOW_FOURTH_SELECT_TOUCH_GO = "duitnow.fourth.select.touch.go"

private const val DUITNOW_FIFTH_VERIFY_RECIPIENT_NAME = "duitnow.fifth.verify.recipient.name"

private const val DUITNOW_SIMPLE_STEPS_DESCRIBE = "duitnow.simple.steps.describe"

private const val DUITNOW_RECURRING_SECOND_LOGIN_BANK = "duitnow.recurring.second.login.bank"

private const val DUITNOW_RECURRING_THIRD_FAVORITE = "duitnow.recurring.third.favorite"

private const val DUITNOW_RECURRING_FOUR_FAVORITE = "duitnow.recurring.four.date"

private const val DUITNOW_RECURRING_FIVE_FAVORITE = "duitnow.recurring.five.month"

private const val DUITNOW_RECURRING_SIX_FAVORITE = "duitnow.recurring.six.receipt"

private const val DUITNOW_RECURRING_STEPS_DESCRIBE = "duitnow.recurring.steps.describe"

private const val DUITNOW_BOTTOM_TRANSFER_SERVICE_INTRODUCTION = "duitnow.bottom.transfer.service.introduction"

private const val DUITNOW_TRANSFER_RECIEVE_TITLE = "duitnow.transfer.recieve.title"

class HomeDuitNowShare18n {

    /**
     * This is a getter, not a stored value: translate runs on each access, so reading reloadTitle
     * twice performs two lookups.
     */
    val reloadTitle: String
        get() = translate(DUITNOW_TAB_RELOAD_TITLE, R.string.duitnow_how_to_reload)

    val recurringTitle: String
        get() = translate(DUITNOW_TAB_RECURRING_TITLE, R.string.duitnow_set_up_recurring)

    val duitnowButtonShareAccount: String
        get() = translate(DUITNOW_BUTTON_SHARE_ACCOUNT, R.string.duitnow_button_share_account)

    /**
     * Step texts are CharSequence because the translated string goes through setLanguageSpanString
     * with ClientHelper.getClient().context, so the client and its context must be available
     * whenever this getter is read.
     */
    val duitnowFirstCopyAccountNo: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate(DUITNOW_FIRST_COPY_ACCOUNT_NO, R.string.duitnow_first_copy_account_no)
        )

    val duitnowSecondLoginBankingApp: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate(DUITNOW_SECOND_LOGIN_BANKING_APP, R.string.duitnow_second_login_banking_app)
        )

    val duitnowThirdSelectTransferType: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate(DUITNOW_THIRD_SELECT_TRANSFER_TYPE, R.string.duitnow_third_select_transfer_type)
        )

    val duitnowFourthSelectTouchGo: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate(DUITNOW_FOURTH_SELECT_TOUCH_GO, R.string.duitnow_fourth_select_touch_go)
        )

    val duitnowFifthVerifyRecipientName: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate(DUITNOW_FIFTH_VERIFY_RECIPIENT_NAME, R.string.duitnow_fifth_verify_recipient_name)
        )

    /**
     * The summary line stays a plain String and skips the setLanguageSpanString step used for the
     * numbered steps around it.
     */
    val duitnowSimpleStepsDescribe: String
        get() = translate(DUITNOW_SIMPLE_STEPS_DESCRIBE, R.string.duitnow_simple_steps_describe)

    val duitnowTransferRecieveTitle: String
        get() = translate(DUITNOW_TRANSFER_RECIEVE_TITLE, R.string.duitnow_transfer_recieve_title)

    /**
     * From here on the keys are written inline, and the literal passed to translate is the key
     * that is looked up, so a key edit belongs in that literal.
     */
    val duitnowLoginBank: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate("duitnow.recurring.second.login.bank", R.string.duitnow_recurring_second_login_banking_app)
        )

    val duitnowRecurringSaveAsFavorite: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate("duitnow.recurring.third.favorite", R.string.duitnow_recurring_third_save_favourite)
        )

    val duitnowRecurringSelectDate: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate("duitnow.recurring.four.date", R.string.duitnow_recurring_four_select_date)
        )

    val duitnowRecurringMonthly: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate("duitnow.recurring.five.month", R.string.duitnow_recurring_five_monthly)
        )

    val duitnowRecurringReceipt: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate("duitnow.recurring.six.receipt", R.string.duitnow_recurring_six_receipt)
        )

    val duitnowRecurringStepsDescribe: String
        get() = translate("duitnow.recurring.steps.describe", R.string.duitnow_recurring_steps_describe)

    /**
     * The last getter also goes through setLanguageSpanString, so the introduction is a
     * CharSequence like the step lines.
     */
    val duitnowBottomTransferServiceIntroduction: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate("duitnow.bottom.transfer.service.introduction", R.string.duitnow_bottom_transfer_service_introduction)
        )
}
