/*
 * Supplies the localized labels for the select-balance popup, covering the title, e-wallet, GO+
 * and GO Credit rows. Each property is a getter that calls translate with a private key constant
 * and an Android string resource id, so the text is looked up again on every read rather than
 * cached.
 */
package my.com.dorrevia.funding.balances

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * Holds no state of its own; every value comes from translate at the moment it is read.
 */
internal class SelectBalanceAccountPopupI18n {
    /**
     * This resource comes from the funding module's R class, while the unqualified R in this file
     * is the common module's; keep that split when adding entries.
     */
    val titleText: String get() = translate(TITLE, my.com.dorrevia.funding.R.string.home_select_balance_of_account)

    val walletBalance: String get() = translate(EWALLET_BALANCE, R.string.common_ewallet_balance)

    val goPlusBalance: String get() = translate(GO_PLUS_BALANCE, R.string.common_go_plus_balance)

    val goPlusUpgradeText: String get() = translate(GO_PLUS_NO_UPGRADE, my.com.dorrevia.funding.R.string.home_not_upgraded)

    /**
     * The key and resource names differ here (no_available versus limit_mmf_balance); only the
     * pairing in this call links them.
     */
    val goPlusUpgradeLimitText: String
        get() = translate(
            GO_PLUS_NO_AVAILABLE,
            my.com.dorrevia.funding.R.string.limit_mmf_balance
        )

    val newText: String get() = translate(NEW, R.string.common_word_new)

    val goCreditBalance: String get() = translate(GO_CREDIT_BALANCE, R.string.common_go_credit_balance)

    val goCreditDefaultValue: String get() = translate(GO_CREDIT_MAX_AMOUNT, my.com.dorrevia.funding.R.string.fund_select_balance_max_amount)

    val goCreditNoteActive: String get() = translate(GO_CREDIT_NOTE_ACTIVE, my.com.dorrevia.funding.R.string.fund_select_balance_note_active)

    val goCreditNoteBlock: String get() = translate(GO_CREDIT_NOTE_SUSPENDED, my.com.dorrevia.funding.R.string.fund_select_balance_note_suspended)

    val goCreditNoteClosing: String get() = translate(GO_CREDIT_NOTE_CLOSING, my.com.dorrevia.funding.R.string.fund_select_balance_note_closing)

    val goCreditNoteLowBalance: String get() = translate(GO_CREDIT_NOTE_LOW_BALANCE, my.com.dorrevia.funding.R.string.fund_select_balance_note_low_balance)

    val goCreditUpgradeText: String get() = translate(GO_CREDIT_APPLY_NOW, my.com.dorrevia.funding.R.string.fund_select_balance_apply_now)
}

/**
 * Keys below are passed to translate as plain strings, so editing their text changes which
 * translation entry is read.
 */
private const val TITLE = "homepage.mmf.label.select_balance_account"

private const val EWALLET_BALANCE = "homepage.mmf.label.ewallet_balance"

private const val NEW = "homepage.mmf.label.goplus_new_tag"

private const val GO_PLUS_BALANCE = "homepage.mmf.label.GO_plus_balance"

private const val GO_PLUS_NO_UPGRADE = "homepage.sheet.label.no_upgrade"

private const val GO_PLUS_NO_AVAILABLE = "homepage.sheet.label.no_available"

private const val GO_CREDIT_BALANCE = "asset.gokredit.title"

private const val GO_CREDIT_NOTE_ACTIVE = "gokredit.reload.drawer.active_info"

private const val GO_CREDIT_NOTE_LOW_BALANCE = "gokredit.reload.drawer.low_balance_info"

private const val GO_CREDIT_NOTE_CLOSING = "gokredit.reload.drawer.closure_info"

private const val GO_CREDIT_NOTE_SUSPENDED = "gokredit.reload.drawer.suspended_info"

private const val GO_CREDIT_APPLY_NOW = "gokredit.reload.drawer.apply_cta"

private const val GO_CREDIT_MAX_AMOUNT = "gokredit.balance.max_amount"
