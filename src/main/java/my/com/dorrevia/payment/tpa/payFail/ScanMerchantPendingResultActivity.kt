/*
 * Pending result screen for a scanned-merchant payment, opened through paymentPending, which
 * carries no result bean and only optional claim info. initData fills payfailLivedata from shared
 * processing state and starts the claim delegate. Both result buttons just close the screen, and
 * the lifecycle callbacks send processing-page monitor events.
 */
package my.com.dorrevia.payment.tpa.payFail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest
import my.com.dorrevia.payment.gn.CommonResultsDataProcessing
import my.com.dorrevia.payment.mmp.claim.MmpClaimPageDelegate
import my.com.dorrevia.payment.mmp.claim.amcs.MmpClaimAmcsCenter
import my.com.dorrevia.payment.tpa.spm.ScanMerchantTracker

/**
 * Pending screen for a scanned-merchant payment. Its content always comes from the shared
 * CommonResultsDataProcessing pending error; the only extra it reads is the packet claim info.
 */
@AndroidEntryPoint
class ScanMerchantPendingResultActivity :
    Hilt_ScanMerchantPendingResultActivity() {

    override val pageTracker: ScanMerchantTracker by lazy { ScanMerchantTracker(this) }
    override fun clickView(v: View?) {
        // Expects a non-null view, because v!! throws on null. Any other id is only logged.
        v!!.run {
            when (id) {
                R.id.btn_left, R.id.btn_right -> {
                    finish()
                }
                else -> {
                    LogUtils.i("No matched viewId")
                }
            }
        }
    }

    /**
     * A pending result has no error code, so this always returns null.
     */
    override fun getErrorCode(): String? {
        return null
    }

    override fun initData() {
        viewBinding.ivFail.setBackgroundResource(
            my.com.dorrevia.common.R.drawable.common_icon_pay_pending)
        // The language is refreshed first, so pendingError is read only after that refresh.
        CommonResultsDataProcessing.refreshLanguage()
        viewModel.payfailLivedata.value = CommonResultsDataProcessing.pendingError
        // The payment's money packet (claimInfo) is offered here too.
        MmpClaimPageDelegate(this).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        pageTracker.smePaymentProcessingPageOnDestroyMonitor(this)
    }

    override fun onPause() {
        super.onPause()
        pageTracker.smePaymentProcessingPageOnPauseMonitor(this)
    }

    override fun onResume() {
        super.onResume()
        pageTracker.smePaymentProcessingPageOnStartMonitor(this)
    }

    companion object {

        fun paymentPending(mContext: Context, transactionId: String? = null,
                           merchantId: String? = null, scanType: String? = null,
                           isPaymentLink: Boolean? = null) {
            val intent = Intent(mContext, ScanMerchantPendingResultActivity::class.java)
            if (mContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Uses the same gating as the failure screen: the switch must be on and isPaymentLink
            // explicitly false, so the default null adds nothing. The request is built without an
            // error code.
            if (MmpClaimAmcsCenter.isMmpClaimEnabled() &&
                    isPaymentLink == false) {
                intent.putExtra("claimInfo", PreClaimInfoRequest(transactionId,
                    merchantId, scanType))
            }
            mContext.startActivity(intent)
        }
    }
}
