/*
 * Shows a failed DuitNow transfer, built from the extras that start puts in its intent. onCreate
 * reports the page start to CleverTap with the reference number, and initView fills the title and
 * the message. Each button logs a click on the lazily made SPM tracker before leaving: Cancel
 * opens home and finishes, while Try again only finishes, so the screen beneath comes back.
 */
package my.com.dorrevia.funding.transfers.pages.results

import android.content.Context
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.view.CommonPayFailActivity
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitnowFailCtTracker
import my.com.dorrevia.funding.transfers.pages.results.trackers.TransferDuitnowFailSpmTracker

/**
 * Fail page of a DuitNow transfer: the server's message under the "transfer failed" title;
 * Cancel goes home, Try again returns to the transfer page.
 */
class TransferDuitnowFailActivity : CommonPayFailActivity() {

    private val spmTracker by lazy { TransferDuitnowFailSpmTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing reference number is sent as an empty string, not null.
        TransferDuitnowFailCtTracker(
            CleverTapTracker,
            intent.getStringExtra(EXTRA_REFERENCE_NO).orEmpty()
        ).onPageStart()
    }

    override fun initView() {
        TNGLanguageStoreManager.setStrInMultilingual(
            "p2p_money.pay_result.label.failure.title",
            getString(R.string.fund_transfer_failed),
            ftvFailTitle
        )
        // A missing message extra gives null, which leaves the message text empty.
        ftvFailMessage.text = intent.getStringExtra(EXTRA_MESSAGE)
    }

    override fun clickLeftBtn() {
        spmTracker.cancelClick()
        DeepLinkHelper.navigateToHome(this, false, false)
        // Finishing after opening home removes this page once home is shown.
        finish()
    }

    override fun clickRightBtn() {
        spmTracker.tryAgainClick()
        finish()
    }

    /**
     * Both hooks of the base page do nothing here.
     */
    override fun clickFailInfo() = Unit

    override fun clickTNC() = Unit

    companion object {
        private const val EXTRA_MONEY = "transfermoney"
        private const val EXTRA_MESSAGE = "transfermsg"
        private const val EXTRA_ERROR_CODE = "errorCode"
        private const val EXTRA_REFERENCE_NO = "reference_no"

        /**
         * Every argument may be null; each is written as a String extra under the keys above.
         */
        fun start(
            context: Context,
            money: String?,
            message: String?,
            errorCode: String?,
            referenceNo: String?
        ) {
            val intent = Intent(context, TransferDuitnowFailActivity::class.java)
            intent.putExtra(EXTRA_MONEY, money)
            intent.putExtra(EXTRA_MESSAGE, message)
            intent.putExtra(EXTRA_ERROR_CODE, errorCode)
            intent.putExtra(EXTRA_REFERENCE_NO, referenceNo)
            context.startActivity(intent)
        }
    }
}
