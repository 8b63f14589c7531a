/*
 * Pending result screen in the same payment flow as TpaPPuFailureActivity. paymentPending starts
 * it with no extras, and initData shows the shared pending error from CommonResultsDataProcessing.
 * Both result buttons close it, optionally together with the payment Activities behind it.
 * Lifecycle callbacks send processing-page monitor events through TPAPPuTracker.
 */
package my.com.dorrevia.payment.tpa.payFail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.aliservice.amcs.isPaymentModuleEnhanceContingency
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.gn.CommonResultsDataProcessing
import my.com.dorrevia.payment.tpa.spm.TPAPPuTracker
import my.com.dorrevia.payment.tpa.utils.closeConsolidatePay

@AndroidEntryPoint
class TpaPPuPendingActivity : Hilt_TpaPPuPendingActivity() {

    override val pageTracker: TPAPPuTracker by lazy { TPAPPuTracker(this) }
    override fun clickView(v: View?) {
        v!!.run {
            when (id) {
                R.id.btn_left, R.id.btn_right -> {
                    // When isPaymentModuleEnhanceContingency is false, both named payment
                    // Activities are finished and the consolidated pay flow is closed; when it is
                    // true, only this screen finishes.
                    if (!isPaymentModuleEnhanceContingency) {
                        ActivityStackManager.getInstance().
                                  finishActivity("GnTpaPaymentActivity")
                        ActivityStackManager.getInstance().
                                finishActivity("TpaPaymentActivity")
                        closeConsolidatePay()
                    }

                    finish()
                }
                else -> {
                    LogUtils.i("No matched viewId")
                }
            }
        }

    }

    /**
     * A pending result carries no error code, so this always returns null.
     */
    override fun getErrorCode(): String? {
        return null
    }

    override fun initData() {
        viewBinding.ivFail.setBackgroundResource(
            my.com.dorrevia.common.R.drawable.common_icon_pay_pending)
        // Refreshed before pendingError is read, in the same order as the scan-merchant pending
        // screen.
        CommonResultsDataProcessing.refreshLanguage()
        viewModel.payfailLivedata.value = CommonResultsDataProcessing.pendingError
    }

    override fun onDestroy() {
        super.onDestroy()
        pageTracker.paymentProcessingOnDestroyMonitor(this)
    }

    override fun onPause() {
        super.onPause()
        pageTracker.paymentProcessingOnPauseMonitor(this)
    }

    override fun onResume() {
        super.onResume()
        pageTracker.paymentProcessingOnStartMonitor(this)
    }

    companion object {

        /**
         * Adds no extras, so every screen opened this way shows the same shared pendingError.
         */
        fun paymentPending(mContext: Context) {
            val intent = Intent(mContext, TpaPPuPendingActivity::class.java)
            if (mContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            mContext.startActivity(intent)
        }
    }
}
