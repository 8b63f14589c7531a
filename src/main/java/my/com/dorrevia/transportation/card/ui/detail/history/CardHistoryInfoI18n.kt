/*
 * Supplies localized labels for the card history detail screen. Each setter writes one label into
 * the given View by pairing a key from the companion object with a local string resource in an
 * I18n value, and historyInfoPageTitle and getWalletHistoryStatus resolve text the same way.
 * Pending-transaction text comes from the IDelayedTxnI18n delegate through Kotlin interface
 * delegation, and clear clears both this observer and that delegate. Apart from the status mapping
 * and the card-name default, the methods only build lookups and keep no mutable state of their
 * own.
 */
package my.com.dorrevia.transportation.card.ui.detail.history

import android.content.Context
import android.view.View

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.ui.detail.DelayedTxnI18n
import my.com.dorrevia.transportation.card.ui.detail.IDelayedTxnI18n
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * The delegate is a constructor parameter, so another IDelayedTxnI18n can be supplied; the same
 * instance serves both the forwarded calls and clear.
 */
class CardHistoryInfoI18n(
    private val delayedTxnI18n: IDelayedTxnI18n = DelayedTxnI18n()
) : TransportationI18nLifecycleObserver(),
    IDelayedTxnI18n by delayedTxnI18n {
    /**
     * The superclass is cleared first and the delegate second; removing either call leaves that
     * side uncleared.
     */
    override fun clear() {
        super.clear()
        delayedTxnI18n.clear()
    }

    /**
     * Each key is passed exactly as written into its I18n. Editing a key changes the text that the
     * lookup receives, while the paired local resource stays the same.
     */
    companion object {
        private const val TNG_CARD_HISTORY_INFO_PAGE_TITLE = "tngcard.detail.history_info.page_title"
        private const val PAY_DIRECT_DETAIL_TEXT_DEVICE_NO = "pay_direct_detail.text.device_no"
        private const val PAY_DIRECT_DETAIL_TEXT_TRANSACTION_NO = "pay_direct_detail.text.transaction_no"
        private const val PAY_DIRECT_DETAIL_TEXT_POST_TIME = "pay_direct_detail.text.post_time"
        private const val PAY_DIRECT_DETAIL_TEXT_TRANSACTION_TYPE = "pay_direct_detail.text.transaction_type"
        private const val PAY_DIRECT_DETAIL_TEXT_ACTUAL_ENTRY = "pay_direct_detail.text.actual_entry"
        private const val PAY_DIRECT_DETAIL_TEXT_ACTUAL_EXIT = "pay_direct_detail.text.actual_exit"
        private const val PAY_DIRECT_DETAIL_TEXT_ENTRY_LOC = "pay_direct_detail.text.entry_loc"
        private const val PAY_DIRECT_DETAIL_TEXT_EXIT_LOC = "pay_direct_detail.text.exit_loc"
        private const val PAY_DIRECT_DETAIL_TEXT_ENTRY_SP = "pay_direct_detail.text.entry_sp"
        private const val PAY_DIRECT_DETAIL_TEXT_EXIT_SP = "pay_direct_detail.text.exit_sp"
        private const val PAY_DIRECT_DETAIL_TEXT_VEHICLE_CLASS = "pay_direct_detail.text.vehicle_class"
        private const val PAY_DIRECT_DETAIL_TEXT_STATUS = "pay_direct_detail.text.status"
        private const val PAY_DIRECT_TEXT_RELOAD_LOC = "pay_direct_detail.text.reload_loc"
        private const val PAY_DIRECT_DETAIL_TEXT_CARD_BALANCE = "pay_direct_detail.text.card_balance"
        private const val PAY_DIRECT_DETAIL_TEXT_CARD_NO = "pay_direct_detail.text.crad_no"
        private const val PAY_DIRECT_DETAIL_TEXT_WALLET_REF = "pay_direct_detail.text.wallet_Ref"
        private const val PAY_DIRECT_DETAIL_TEXT_LOCATION = "pay_direct_detail.text.location"
        private const val PAY_DIRECT_DETAIL_TEXT_DATE_TIME = "pay_direct_detail.text.date_time"
        private const val PAY_DIRECT_DETAIL_TEXT_TRANSACTION_INFO = "pay_direct_detail.text.transaction_info"
    }

    /**
     * This is a getter, so the lookup runs again on every read rather than being cached.
     */
    val historyInfoPageTitle: String
        get() = getString(
            I18n(
                key = TNG_CARD_HISTORY_INFO_PAGE_TITLE,
                localId = R.string.transportation_card_history_info_title
            )
        )

    /**
     * The default comes from the context resources, not from an I18n key. Example: null or ""
     * gives the default card title, while "My card" is returned unchanged.
     */
    fun getCardName(context: Context, cardName: String?): String =
        cardName?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.transportation_card_title)

    /**
     * This setter and every one below build a fresh I18n and hand it to setString on the given
     * view; the caller decides which view receives which label.
     */
    fun setCardDeviceNumber(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_DEVICE_NO,
                localId = R.string.transportation_card_history_info_tngcard_device_no
            )
        )
    }

    fun setWalletReference(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_WALLET_REF,
                localId = R.string.transportation_history_wallet_ref
            )
        )
    }

    fun setTransactionNumber(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_TRANSACTION_NO,
                localId = R.string.transportation_history_transaction_no
            )
        )
    }

    fun setWalletCardNumber(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_CARD_NO,
                localId = R.string.transportation_card_history_info_ewallet_card_no
            )
        )
    }

    fun setWalletDateTime(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_DATE_TIME,
                localId = R.string.transportation_history_posting_time
            )
        )
    }

    fun setWalletLocation(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_LOCATION,
                localId = R.string.transportation_card_history_info_ewallet_location
            )
        )
    }

    fun setWalletTransactionInfo(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_TRANSACTION_INFO,
                localId = R.string.transportation_history_transaction_info
            )
        )
    }

    /**
     * Only the exact uppercase "SUCCESS" is translated. Any other value, including null, "success"
     * or "FAILED", passes through unchanged, so the caller shows the raw value.
     */
    fun getWalletHistoryStatus(status: String?): String? {
        val fallbackText = I18n(
            key = PAY_DIRECT_DETAIL_TEXT_STATUS,
            localId = R.string.transportation_history_successful
        )
        return if (status == "SUCCESS") {
            getString(fallbackText)
        } else {
            status
        }
    }

    fun setCardReloadLocation(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_TEXT_RELOAD_LOC,
                localId = R.string.transportation_card_history_info_tngcard_reload_loc
            )
        )
    }

    /**
     * Card rows use the post-time key, while setWalletDateTime uses a separate date-time key, so
     * the two kinds of row can label their timestamps differently.
     */
    fun setCardTransactionTime(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_POST_TIME,
                localId = R.string.transportation_card_history_info_tngcard_posting_time
            )
        )
    }

    fun setTransactionType(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_TRANSACTION_TYPE,
                localId = R.string.transportation_history_transaction_type
            )
        )
    }

    /**
     * Entry and exit labels come in pairs: setWalletActualEntry with setWalletActualExit for
     * wallet rows, and setCardEntryLoc with setCardExitLoc and setCardEntrySp with setCardExitSp
     * for card rows. Change each pair together to keep the two labels matching.
     */
    fun setWalletActualEntry(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_ACTUAL_ENTRY,
                localId = R.string.transportation_history_entry
            )
        )
    }

    fun setWalletActualExit(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_ACTUAL_EXIT,
                localId = R.string.transportation_history_exit
            )
        )
    }

    fun setCardEntryLoc(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_ENTRY_LOC,
                localId = R.string.transportation_card_history_info_tngcard_entry_loc
            )
        )
    }

    fun setCardExitLoc(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_EXIT_LOC,
                localId = R.string.transportation_card_history_info_tngcard_exit_loc
            )
        )
    }

    fun setCardEntrySp(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_ENTRY_SP,
                localId = R.string.transportation_card_history_info_tngcard_entry_sp
            )
        )
    }

    fun setCardExitSp(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_EXIT_SP,
                localId = R.string.transportation_card_history_info_tngcard_exit_sp
            )
        )
    }

    /**
     * Only the label is written; the vehicle class value itself is not set here.
     */
    fun setCardVehicleClass(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_VEHICLE_CLASS,
                localId = R.string.transportation_card_history_info_tngcard_vehicle_class
            )
        )
    }

    /**
     * This writes the label text only and sets no amount.
     */
    fun setCardBalance(view: View) {
        view.setString(
            I18n(
                key = PAY_DIRECT_DETAIL_TEXT_CARD_BALANCE,
                localId = R.string.transportation_card_history_info_tngcard_card_balance
            )
        )
    }
}
