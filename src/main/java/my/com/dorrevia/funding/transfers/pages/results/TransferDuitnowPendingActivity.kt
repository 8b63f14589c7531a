/*
 * Shows a DuitNow transfer that is still being processed, built from the extras that start writes.
 * onCreate reports the page start to CleverTap with the reference number. After the base setup,
 * initViews shows the title and the amount, and the base page lists the rows that payPendingData
 * returns. Done logs a click on the lazily made SPM tracker, opens home and finishes this page.
 */
package my.com.dorrevia.funding.transfers.pages.results

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.common.view.CommonPayPendingActivity
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitnowPendingCtTracker
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitnowPendingSpmTracker

/**
 * Processing page of a DuitNow transfer: the amount (extra in cents), the status title and the
 * receipt rows the transfer page built; Done goes home.
 */
class TransferDuitnowPendingActivity : CommonPayPendingActivity() {

    private val spmTracker by lazy { TransferDuitnowPendingSpmTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent reference number is tracked as an empty string.
        TransferDuitnowPendingCtTracker(
            CleverTapTracker,
            intent.getStringExtra(EXTRA_REFERENCE_NO).orEmpty()
        ).onPageStart()
    }

    override fun initViews() {
        super.initViews()
        ftvPaymentType.visibility = View.VISIBLE
        ftvPaymentType.text = intent.getStringExtra(EXTRA_TITLE)
        // The money extra holds cents; TngMoneyUtils converts it to the dollar text shown.
        ftvPendingMoney.text = TngMoneyUtils.convertCentToDollar(intent.getStringExtra(EXTRA_MONEY))
    }

    /**
     * as? yields null when the extra is absent or is not an ArrayList; the element type is not
     * checked.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun payPendingData(): List<PaySuccessBean>? =
        intent.getSerializableExtra(EXTRA_DATA) as? ArrayList<PaySuccessBean>

    override fun clickDone() {
        spmTracker.doneClick()
        DeepLinkHelper.navigateToHome(this, false, false)
        finish()
    }

    companion object {
        private const val EXTRA_MONEY = "transfermoney"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_REFERENCE_NO = "reference_no"
        private const val EXTRA_DATA = "pay_pending_data"

        /**
         * data is put as a Serializable, which is why it is an ArrayList and why the read side
         * casts back to one.
         */
        fun start(
            context: Context,
            money: String?,
            title: String?,
            referenceNo: String?,
            data: ArrayList<PaySuccessBean>
        ) {
            val intent = Intent(context, TransferDuitnowPendingActivity::class.java)
            intent.putExtra(EXTRA_MONEY, money)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_REFERENCE_NO, referenceNo)
            intent.putExtra(EXTRA_DATA, data)
            context.startActivity(intent)
        }
    }
}
