/*
 * Turns one CardHistory record into display data for a history detail screen and publishes it on
 * one of two LiveData streams. processHistoryData picks the path. Each path rewrites the record's
 * fields in place as display strings, then wraps the record with colours and flags from the
 * private helpers below.
 */
package my.com.dorrevia.transportation.card.ui.detail.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.model.CardHistoryInfo
import my.com.dorrevia.transportation.card.data.model.WalletHistoryInfo
import my.com.dorrevia.transportation.card.ui.detail.HistoryTextColor
import my.com.dorrevia.transportation.card.ui.detail.getCardTxnAmountColor
import my.com.dorrevia.transportation.card.ui.detail.getTxnAmount
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.common.aliservice.storage.KeyValueStore

private const val RM = "RM"

class CardHistoryInfoViewModel : ViewModel() {

    private val _walletHistoryInfo = MutableLiveData<WalletHistoryInfo>()

    val walletHistoryInfo: LiveData<WalletHistoryInfo>
        get() = _walletHistoryInfo

    private val _cardHistoryInfo = MutableLiveData<CardHistoryInfo>()

    val cardHistoryInfo: LiveData<CardHistoryInfo>
        get() = _cardHistoryInfo

    /**
     * Read once when the ViewModel is built, so a later change to this setting does not reach an
     * existing instance.
     */
    private val isEv2TransactionIndicatorDisabled = TransportationAmcsCenter.isEv2TransactionIndicatorDisabled()

    /**
     * Sets LiveData.value, so call it on the main thread. The record is rewritten in place, so
     * pass raw data each time.
     */
    private fun formatCardHistoryData(historyData: CardHistory) {
        // Amounts go to cents first and back to dollars below, so both fields come out in
        // convertCentToDollar's format.
        val txnAmountInCt = TngMoneyUtils.convertDollarToCent(historyData.txnAmount)
        val balanceInCt = TngMoneyUtils.convertDollarToCent(historyData.balance)
        historyData.apply {
            txnAmount = getTxnAmount(
                isContingency = isEv2TransactionIndicatorDisabled,
                amount = TngMoneyUtils.convertCentToDollar(txnAmountInCt),
                dbCrInd = dbCrInd,
                txnType = txnType
            )
            // Order matters here. getTxnAmount above sees the raw code, such as R. The colour
            // lookup and isReload below see the mapped label, such as Reload.
            this.txnType = getTxnType(this.txnType)
            txnDateTime = TimeUtils.format(
                    this.txnDateTime,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
                    "dd/MM/yyyy HH:mm",
                    ""
            )
            vehicleClass = getVehicleClass(this.vehicleClass)
            // A null or empty device number becomes N/A; any other value is kept.
            deviceNo = this.deviceNo.isNullOrEmpty().takeIf { it }?.let {
                NA
            } ?: this.deviceNo
            balance = "$RM${TngMoneyUtils.convertCentToDollar(balanceInCt)}"
            val cardHistoryInfo = CardHistoryInfo(
                historyData = this,
                isHideTxnNo = this.serialNumber.isNullOrEmpty(),
                amountTextColor = getCardTxnAmountColor(
                    isContingency = isEv2TransactionIndicatorDisabled,
                    dbCrInd = dbCrInd,
                    txnType = txnType
                ),
                isReload = this.txnType == RELOAD
            )
            _cardHistoryInfo.value = cardHistoryInfo
        }
    }

    /**
     * Unlike the card path, txnAmount and diffBalance arrive in cents, and the sign comes from
     * isDebit.
     */
    private fun formatWalletHistoryData(historyData: CardHistory) {
        val amount = TngMoneyUtils.convertCentToDollar(historyData.txnAmount)
        val diffBalance = TngMoneyUtils.convertCentToDollar(historyData.diffBalance)
        // The record's own wallet balance is used only when the hide-balance setting is on and the
        // field is non-empty. Otherwise the value stored under balance is shown.
        val walletBalance = if (HideBalanceAmcsCenter.isEnable() and historyData.walletBalance.isNullOrEmpty().not()) {
                TngMoneyUtils.convertCentToDollar(historyData.walletBalance)
        } else {
                KeyValueStore.getString("balance")
        }
        historyData.apply {
            // A debit whose converted amount is 2.50 gives -RM2.50; a credit gives +RM2.50.
            txnAmount = if (historyData.isDebit) {
                "-${RM}$amount"
            } else {
                "+${RM}$amount"
            }
            balance = walletBalance
            this.diffBalance = diffBalance
            txnDateTime = TimeUtils.formatTime(this.txnDateTime, "dd/MM/yyyy HH:mm:ss")
            entryDateTime = TimeUtils.formatTime(this.entryDateTime, "dd/MM/yyyy HH:mm")
            exitDateTime = TimeUtils.formatTime(this.exitDateTime, "dd/MM/yyyy HH:mm")
            val walletHistoryInfo = WalletHistoryInfo(
                historyData = this,
                amountTextColor = getAmountColor(status, isDebit),
                detailStatusColor = getDetailStatusColor(this.status),
                isParking = isParking(this.txnType),
                isNoLocation = this.exitLocName.isNullOrEmpty(),
                isNoRemark = this.remarks.isNullOrEmpty(),
                isPending = this.status == PENDING,
            )
            _walletHistoryInfo.value = walletHistoryInfo
        }
    }

    /**
     * Credits are always blue. Debits take the status colour, so a pending debit is yellow and any
     * other debit is dark gray.
     */
    private fun getAmountColor(status: String?, isDebit: Boolean): HistoryTextColor {
        return if (isDebit.not()) {
            HistoryTextColor.BLUE
        } else {
            getDetailStatusColor(status)
        }
    }

    private fun getDetailStatusColor(status: String?): HistoryTextColor {
        return if (status == PENDING) {
            HistoryTextColor.YELLOW
        } else {
            HistoryTextColor.DARK_GRAY
        }
    }

    /**
     * Null, or any code other than R, U or E, maps to Others.
     */
    private fun getTxnType(txnType: String?): String {
        return when(txnType) {
            "R" -> RELOAD

            "U" -> USAGE

            "E" -> REPLACEMENT

            else -> OTHERS
        }
    }

    /**
     * Keys 1 to 5 map to the five vehicle labels; 0, null or any other key yields N/A.
     */
    private fun getVehicleClass(vehicleClassKey: String?): String {
        when (vehicleClassKey) {
            CARS_KEY -> {
                return CARS
            }

            TRUCKS_KEY -> {
                return TRUCKS
            }

            LORRIES_KEY -> {
                return LORRIES
            }

            TAXIS_KEY -> {
                return TAXIS
            }

            BUSES_KEY -> {
                return BUSES
            }

            NA_KEY -> {
                return NA
            }
        }

        return NA

    }

    private fun isParking(txnType: String?): Boolean{
        return (PARKING_CREDIT == txnType) or (PARKING_PAYMENT == txnType)
    }

    /**
     * This txnType selects the path: 0 is card and 1 is wallet. Any other value publishes nothing.
     */
    fun processHistoryData(historyData: CardHistory, txnType: Int) {
        when (txnType) {
            0 -> {
                formatCardHistoryData(historyData)
            }

            1 -> {
                formatWalletHistoryData(historyData)
            }
        }
    }
}
