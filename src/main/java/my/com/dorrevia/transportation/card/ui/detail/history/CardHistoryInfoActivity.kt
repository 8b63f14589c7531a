/*
 * Shows one transaction record passed in the intent, and closes at once if there is none. The type
 * extra chooses which of two layouts is visible. processHistoryData hands the record to the view
 * model, whose two LiveData values feed showCardHistory or showWalletHistory. Each of these sets
 * its labels through i18n, copies the formatted values from historyData, and uses the flags on the
 * info object to choose rows and colours.
 */
package my.com.dorrevia.transportation.card.ui.detail.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.model.CardHistoryInfo
import my.com.dorrevia.transportation.card.data.model.WalletHistoryInfo
import my.com.dorrevia.transportation.card.ui.detail.getTextColor
import my.com.dorrevia.transportation.databinding.TransportationActivityCardHistoryInfoBinding

/**
 * One transaction of a TNG card in detail, opened from the card list's transaction rows and the
 * EV2 history tabs. type 0 is a card (tap) transaction, type 1 an eWallet one;
 * CardHistoryInfoViewModel formats the record and this page shows the layout of its type.
 */
class CardHistoryInfoActivity : BaseActivity() {

    /**
     * getStartIntent writes these keys and onCreate and showWalletHistory read them, so they must
     * stay in step.
     */
    companion object {
        private const val EXTRA_CARD_HISTORY = "cardHistory"
        private const val EXTRA_CARD_NAME = "cardName"
        private const val EXTRA_CARD_MFG_NO = "cardMfgNo"
        private const val EXTRA_TYPE = "type"

        /**
         * cardName defaults to null. Callers that omit it must pass cardMfgNo and type by name.
         */
        @JvmStatic
        fun getStartIntent(
            context: Context,
            cardHistory: CardHistory?,
            cardName: String? = null,
            cardMfgNo: String?,
            type: Int,
        ): Intent = Intent(context, CardHistoryInfoActivity::class.java).apply {
            putExtra(EXTRA_CARD_HISTORY, cardHistory)
            putExtra(EXTRA_CARD_NAME, cardName)
            putExtra(EXTRA_CARD_MFG_NO, cardMfgNo)
            putExtra(EXTRA_TYPE, type)
        }
    }

    private lateinit var binding: TransportationActivityCardHistoryInfoBinding

    /**
     * The view model is scoped to this activity and survives a configuration change. Its LiveData
     * sends the latest value back to the new observers.
     */
    private val viewModel: CardHistoryInfoViewModel by viewModels()

    private val i18n by lazy { CardHistoryInfoI18n() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityCardHistoryInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // i18n is added as a lifecycle observer before any of its setters are used.
        lifecycle.addObserver(i18n)

        binding.titleMenuHistory.setTitleVisibleDefault(i18n.historyInfoPageTitle)
        binding.titleMenuHistory.setOnLeftClick { finish() }

        @Suppress("DEPRECATION")
        val cardHistory = intent.getSerializableExtra(EXTRA_CARD_HISTORY) as? CardHistory
        // With no record, the page closes and returns before any layout is shown or observer is
        // added.
        if (cardHistory == null) {
            finish()
            return
        }
        // A missing type is read as 0, which shows the card layout.
        val type = intent.getIntExtra(EXTRA_TYPE, 0)
        // Exactly one layout shows for type 0 or 1. Any other type hides both, while
        // processHistoryData still runs.
        binding.layoutTngCardHistory.root.visibility = if (type == 0) View.VISIBLE else View.GONE
        binding.layoutEwalletHistory.root.visibility = if (type == 1) View.VISIBLE else View.GONE

        // Observers are added before processing. LiveData delivers the value once the page is at
        // least started.
        viewModel.cardHistoryInfo.observe(this) { showCardHistory(it) }
        viewModel.walletHistoryInfo.observe(this) { showWalletHistory(it) }
        viewModel.processHistoryData(cardHistory, type)
    }

    private fun showCardHistory(info: CardHistoryInfo) {
        val layout = binding.layoutTngCardHistory
        val history = info.historyData
        i18n.setCardTransactionTime(layout.textTransactionTime)
        i18n.setTransactionType(layout.textTransactionType)
        i18n.setTransactionNumber(layout.textTransactionNo)
        i18n.setCardDeviceNumber(layout.textDeviceNo)
        i18n.setCardBalance(layout.textCardBalance)
        i18n.setCardReloadLocation(layout.textReloadLocation)
        i18n.setCardEntryLoc(layout.textEntryLoc)
        i18n.setCardEntrySp(layout.textEntrySp)
        i18n.setCardExitLoc(layout.textExitLoc)
        i18n.setCardExitSp(layout.textExitSp)
        i18n.setCardVehicleClass(layout.textVehicleClass)

        layout.tvCardDetailsAmount.text = history.txnAmount
        // The amount colour comes from the view model's amountTextColor through getTextColor, not
        // from the amount's text.
        layout.tvCardDetailsAmount.setTextColor(getTextColor(info.amountTextColor))
        layout.tvCardDetailsTranscationTime.text = history.txnDateTime
        layout.tvCardDetailsTransactionType.text = history.txnType
        layout.tvCardDetailsTransactionNo.text = history.serialNumber
        // One value hides or shows both the number row and its paired view together.
        val txnNoVisibility = if (info.isHideTxnNo) View.GONE else View.VISIBLE
        layout.llCardDetailsTransactionNo.visibility = txnNoVisibility
        layout.viewCardDetailsTransactionNo.visibility = txnNoVisibility
        layout.tvCardDetailsDeviceNo.text = history.deviceNo
        layout.tvCardDetailsCardBalance.text = history.balance

        // A reload shows where the card was topped up; any other row shows its entry and exit.
        layout.llCardDetailsRecharge.visibility = if (info.isReload) View.VISIBLE else View.GONE
        // A reload shows the recharge row and hides the entry and exit block. Any other record
        // shows the block and hides the recharge row.
        layout.llCardDetailDeduction.visibility = if (info.isReload) View.GONE else View.VISIBLE
        // The texts are set whether or not their rows are visible.
        layout.tvCardDetailsRecharge.text = history.reloadLocation
        layout.tvCardDetailsEntryLoc.text = history.entryLocName
        layout.tvCardDetailsEntrySp.text = history.entrySPName
        layout.tvCardDetailsExitLoc.text = history.exitLocName
        layout.tvCardDetailsExitSp.text = history.exitSPName
        layout.tvCardDetailsVehicleClass.text = history.vehicleClass
    }

    private fun showWalletHistory(info: WalletHistoryInfo) {
        val layout = binding.layoutEwalletHistory
        val history = info.historyData
        i18n.setWalletDateTime(layout.tvDateTime)
        i18n.setTransactionType(layout.tvTransactionType)
        i18n.setTransactionNumber(layout.tvTransactionNo)
        i18n.setWalletReference(layout.tvWalletRef)
        i18n.setWalletCardNumber(layout.tvCardNo)
        i18n.setWalletLocation(layout.tvLocation)
        i18n.setWalletTransactionInfo(layout.tvTransactionInfo)
        i18n.setWalletActualEntry(layout.tvActualEntry)
        i18n.setWalletActualExit(layout.tvActualExit)
        layout.tvRemarks.text = i18n.getRemarkTitle()

        layout.tvWalletDetailsAmount.text = history.txnAmount
        layout.tvWalletDetailsAmount.setTextColor(getTextColor(info.amountTextColor))
        // The raw status goes through i18n for its text. Its colour comes separately from
        // detailStatusColor.
        layout.tvWalletDetailsStatus.text = i18n.getWalletHistoryStatus(history.status)
        layout.tvWalletDetailsStatus.setTextColor(getTextColor(info.detailStatusColor))
        // The holder name comes from the intent and not from the record, and may be null when the
        // caller left it out.
        layout.tvWalletDetailsHolderName.text = i18n.getCardName(this, intent.getStringExtra(EXTRA_CARD_NAME))
        // A missing card number gives a null text, which shows an empty field.
        layout.tvWalletDetailsHolderNum.text = intent.getStringExtra(EXTRA_CARD_MFG_NO)
        layout.tvWalletDetailsTransactionTime.text = history.txnDateTime
        layout.tvWalletDetailsTransactionType.text = history.txnType
        layout.tvWalletDetailsTransactionInfo.text = history.txnDesc
        layout.tvWalletDetailsTransactionNo.text = history.serialNumber
        layout.tvWalletDetailsWalletRef.text = history.txnRefNumber
        layout.tvWalletDetailsBalance.text = history.balance

        // Parking rows show the actual entry and exit; others show the location when there is one.
        layout.llEntryExit.visibility = if (info.isParking) View.VISIBLE else View.GONE
        layout.tvWalletDetailsEntryName.text = history.entryLocName
        layout.tvWalletDetailsEntryTime.text = history.entryDateTime
        layout.tvWalletDetailsExitName.text = history.exitLocName
        layout.tvWalletDetailsExitTime.text = history.exitDateTime
        // A parking record shows entry and exit and hides the location. Any other record shows the
        // location unless isNoLocation is set.
        layout.llWalletDetailsLocation.visibility =
            if (info.isParking || info.isNoLocation) View.GONE else View.VISIBLE
        // The location text is taken from exitLocName.
        layout.tvWalletDetailsLocation.text = history.exitLocName
        // The remarks row hides when isNoRemark is set. The remark text is still written.
        layout.llWalletDetailsRemarks.visibility = if (info.isNoRemark) View.GONE else View.VISIBLE
        layout.tvWalletDetailsRemark.text = history.remarks
    }
}
