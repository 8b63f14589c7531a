package my.com.dorrevia.funding.transfers.pages.results

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.aliservice.amcs.isGoogleAdsP2pSuccessEnable
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.googleads.tracker.BaseGoogleAdEventTracker
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.view.CommonPaySuccessActivity
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.p2p.input.PresetItem
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitNowAdGoogleTracker
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitnowSuccessCtTracker
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitnowSuccessSpmTracker

/**
 * Success page of a DuitNow transfer: the amount (extra in cents), the status title and the
 * receipt rows the transfer page built; Done goes home.
 */
class TransferDuitnowSuccessActivity : CommonPaySuccessActivity() {

    private val spmTracker by lazy { TransferDuitnowSuccessSpmTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val preset = intent.getParcelableExtra<PresetItem>(EXTRA_PRESET)
        TransferDuitnowSuccessCtTracker(
            CleverTapTracker,
            intent.getStringExtra(EXTRA_REFERENCE_NO).orEmpty(),
            preset?.code
        ).onPageStart()
        if (isGoogleAdsP2pSuccessEnable) initGoogleAds()
    }

    override fun initViews() {
        super.initViews()
        ftvPaymentType.visibility = View.VISIBLE
        ftvPaymentType.text = intent.getStringExtra(EXTRA_TITLE)
        ftvSuccessMoney.text = TngMoneyUtils.convertCentToDollar(intent.getStringExtra(EXTRA_MONEY))
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun paySuccessData(): List<PaySuccessBean>? =
        intent.getSerializableExtra(EXTRA_DATA) as? ArrayList<PaySuccessBean>

    override fun googleAdsTracker(): BaseGoogleAdEventTracker = TransferDuitNowAdGoogleTracker

    override fun clickDone() {
        spmTracker.doneClick()
        DeepLinkHelper.navigateToHome(this, false, false)
        finish()
    }

    companion object {
        private const val EXTRA_MONEY = "transfermoney"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_REFERENCE_NO = "reference_no"
        private const val EXTRA_DATA = "pay_success_data"
        private const val EXTRA_RECEIVER = "contactbean"
        private const val EXTRA_PRESET = "remark_preset"
        private const val EXTRA_TRANSACTION_ID = "transaction_id"

        fun start(
            context: Context,
            money: String?,
            title: String?,
            referenceNo: String?,
            data: ArrayList<PaySuccessBean>,
            receiverInfo: ReceiverInfo?,
            selectedPreset: PresetItem?,
            transactionId: String?
        ) {
            val intent = Intent(context, TransferDuitnowSuccessActivity::class.java)
            intent.putExtra(EXTRA_MONEY, money)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_REFERENCE_NO, referenceNo)
            intent.putExtra(EXTRA_DATA, data)
            intent.putExtra(EXTRA_RECEIVER, receiverInfo)
            intent.putExtra(EXTRA_PRESET, selectedPreset)
            intent.putExtra(EXTRA_TRANSACTION_ID, transactionId)
            context.startActivity(intent)
        }
    }
}
