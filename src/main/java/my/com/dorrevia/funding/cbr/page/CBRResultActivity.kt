/*
 * Fills the result page once in onCreate from the CbrConfrimBean. It reads transerStatus for the
 * status line and the pending hint, and it reads the bean's amounts map, name, proxy value, time
 * and reference for the detail rows. Each row goes through showRow, which sets the row's title and
 * value. The tracker's onPageStart gets the same success flag and the sending and receiving
 * amounts while the page is built.
 */
package my.com.dorrevia.funding.cbr.page

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator
import my.com.dorrevia.funding.cbr.common.data.AmountType
import my.com.dorrevia.funding.cbr.common.data.CbrConfrimBean
import my.com.dorrevia.funding.cbr.i18n.CBRResultI18n
import my.com.dorrevia.funding.cbr.tracker.CBRResultTracker
import my.com.dorrevia.funding.databinding.FundActivityCbrResultSuccessBinding
import my.com.dorrevia.funding.databinding.FundViewCbrResultDetailItemBinding

/**
 * Cross-border transfer result screen; DuitNowCBRNavigator.navigateToResultAcitivity starts it with
 * the CbrConfrimBean under "data": transferred when its status is SUCCESS, else processing, with the
 * transfer's details. Done goes back to the wallet.
 */
@AndroidEntryPoint
class CBRResultActivity : Hilt_CBRResultActivity() {
    @Inject
    lateinit var i18n: CBRResultI18n

    @Inject
    lateinit var navigate: DuitNowCBRNavigator

    @Inject
    lateinit var tracker: CBRResultTracker

    lateinit var binding: FundActivityCbrResultSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityCbrResultSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The hard cast throws before anything is shown when the extra is missing or of another
        // type.
        val data = intent.getSerializableExtra("data") as CbrConfrimBean
        // An exact, case-sensitive match: any other status, including null, shows as processing,
        // so "success" in lower case also counts as processing.
        val success = data.transerStatus == "SUCCESS"

        binding.ftvStatus.text = if (success) i18n.transferd else i18n.processing
        binding.ftvProcessHint.text = i18n.pendingMsg
        // The pending message shows only when the transfer is not a success.
        binding.ftvProcessHint.visibility = if (success) View.GONE else View.VISIBLE
        binding.ftvAmount.text = data.amounts[AmountType.TOTAL_SENDING]
        showRow(binding.itemRecipient, i18n.recipientTitle, data.info.displayName)
        showRow(binding.itemRecipientNumber, i18n.recipientNumberTitle, data.requestProxyValue())
        showRow(binding.itemSendingAmount, i18n.sendAmountTitle, data.amounts[AmountType.SENDING])
        showRow(binding.itemTransferFee, i18n.feeTitle, data.amounts[AmountType.TRANSFER_FEE])
        showRow(binding.itemExchangeRate, i18n.rateTitle, data.amounts[AmountType.RATE])
        showRow(binding.itemReceivingAmount, i18n.receiveAmountTitle, data.amounts[AmountType.RECEIVE])
        // These two rows use fixed i18n values rather than the bean.
        showRow(binding.itemTransactionType, i18n.transactionTypeTitle, i18n.transactionTypeValue)
        showRow(binding.itemTransferUsing, i18n.usingTitle, i18n.usingValue)
        showRow(binding.itemDate, i18n.timeTitle, data.transferTime)
        showRow(binding.itemDuitnowNo, i18n.refNumTitle, data.duitNowRefNo)
        binding.btnDone.text = i18n.done
        binding.btnDone.setOnClickListener {
            navigate.toHome(this)
            finish()
        }
        // The amounts go through toValidString because a map lookup may return null.
        tracker.onPageStart(
            success,
            data.amounts[AmountType.SENDING].toValidString(),
            data.amounts[AmountType.RECEIVE].toValidString(),
            i18n.usingValue
        )
    }

    private fun showRow(row: FundViewCbrResultDetailItemBinding, title: String, detail: String?) {
        row.fundCbrResultTitle.text = title
        // detail is nullable because map lookups and bean fields can be missing, so it goes
        // through toValidString before display.
        row.fundCbrResultDetail.text = detail.toValidString()
    }
}
