/*
 * Shows a payment failure result. paymentFailure puts an optional PayFailBean into the Intent;
 * initData reads it, toggles the set-up guide and publishes it to payfailLivedata, which initViews
 * and getErrorCode then read instead of a field. The result buttons are routed by their visible
 * text: the reload label opens wallet reload, while any other label first tears down the named
 * payment Activity and the consolidated pay flow, then closes this screen. Lifecycle callbacks
 * send failure-page monitor events.
 */
package my.com.dorrevia.payment.tpa.payFail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.ewallet.h5.PPUEnterHelper

import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.tpa.spm.TPAPPuTracker
import my.com.dorrevia.payment.tpa.utils.closeConsolidatePay
import my.com.dorrevia.payment.tpa.utils.navigateToReloadWallet

@AndroidEntryPoint
class TpaPPuFailureActivity : Hilt_TpaPPuFailureActivity() {

    /**
     * Created on first use; unlike the scan-merchant screens, this one uses TPAPPuTracker.
     */
    override val pageTracker: TPAPPuTracker by lazy { TPAPPuTracker(this) }
    override fun clickView(v: View?) {
        v!!.run {
            when (id) {
                // The label decides the action and is compared with the localized reload string
                // (fallback R.string.ReloadNow). For any other label, the Activity registered as
                // TpaPaymentActivity is finished through ActivityStackManager, and
                // closeConsolidatePay runs before this screen finishes.
                R.id.btn_left, R.id.btn_right -> {
                    var next = (this as TextView).text.toString()
                    if (next ==
                        TNGLanguageStoreManager.
                        getCopyWritingString("tpa_ppu_.pay_result.reload",
                            ResourceHelper.getString2(R.string.ReloadNow))
                        ) {
                        navigateToReloadWallet(this@TpaPPuFailureActivity)
                    } else {
                        ActivityStackManager.getInstance().
                            finishActivity("TpaPaymentActivity")
                        closeConsolidatePay()
                        finish()
                    }

                    // Runs after the navigation branch because finish() does not return early;
                    // Kotlin == compares the string contents. Only the close label is tracked.
                    if (this.text.toString() ==
                        TNGLanguageStoreManager.
                        getCopyWritingString("tpa_ppu_.pay_result.close",
                        ResourceHelper.getString2(my.com.dorrevia.payment.api.R.string.close))
                    ) {
                        pageTracker.closeBtnClicked(this@TpaPPuFailureActivity)
                    }
                }

                my.com.dorrevia.common.R.id.ll_fail_setppu -> {
                    // Same card-binding entry as the scan-merchant failure screen, but with
                    // SMEPayResult as the source.
                    PPUEnterHelper.
                        openBindCardPage(this@TpaPPuFailureActivity, "set-ppu",
                            "SMEPayResult")
                    pageTracker.clickedFailedResultPPUGuide(this@TpaPPuFailureActivity,
                                                            setupOrReset)
                }

                my.com.dorrevia.common.R.id.ll_fail_reload -> {
                    navigateToReloadWallet(this@TpaPPuFailureActivity)
                    pageTracker.clickedFailedResultReloadGuide(this@TpaPPuFailureActivity)
                }

                else -> {
                    LogUtils.i("No matched viewId")
                }
            }
        }

    }

    override fun getErrorCode(): String? {
        // No field holds the bean here, so the code stays null until initData publishes a non-null
        // result.
        return viewModel.payfailLivedata.value?.paymentErrorCode
    }

    override fun initData() {
        var intent = intent
        // With no Intent, nothing is read and the LiveData keeps its previous value.
        if (intent != null) {
            try {
                var result: PayFailBean? =
                    intent!!.getSerializableExtra("pay_failure_result") as PayFailBean?
                var vm = viewModel.payfailLivedata
                // There is no default bean here: a missing extra skips the set-up guide and the
                // guide exposures, and null is published.
                if (result != null) {
                    // isSetPPu wins when both flags are set; with neither flag, displaySetPPu is
                    // not called.
                    if (result!!.isSetPPu) {
                        displaySetPPu(true)
                    } else if (result!!.isResetPPu) {
                        displaySetPPu(false)
                    }

                    pageTracker.exposureFailedResultPPUGuide(this@TpaPPuFailureActivity)
                    pageTracker.exposureFailedResultReloadGuide(this@TpaPPuFailureActivity)
                }else{
                    result = null
                }
                // If the cast throws, this assignment is skipped and the catch block does nothing
                // more.
                vm.value = result
            } catch (e: Exception) {

            }
        }
    }

    override fun initViews() {
        super.initViews()
        // The pending icon shows only if initData has already published a bean whose errorEnum is
        // PENDING.
        if (viewModel.payfailLivedata.value?.errorEnum ==
                                                   PayFailBean.ErrorEnum.PENDING) {
            viewBinding.ivFail.setImageResource(my.com.dorrevia.common.R.drawable.common_icon_pay_pending)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pageTracker.paymentFailureOnDestroyMonitor(this)
    }

    override fun onPause() {
        super.onPause()
        pageTracker.paymentFailureOnPauseMonitor(this)
    }

    override fun onResume() {
        super.onResume()
        pageTracker.paymentFailureExposure(this)
        pageTracker.paymentFailureOnStartMonitor(this)
    }

    companion object {

        /**
         * Passes no claim info. A null bean arrives as a missing extra, which leads initData to
         * publish null.
         */
        fun paymentFailure(mContext: Context, tpaViewModelFailedBean: PayFailBean?) {
            LogUtils.i("支付失败，对应的传入对应的数据${tpaViewModelFailedBean.toString()}")
            val intent = Intent(mContext, TpaPPuFailureActivity::class.java)
            if (mContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            intent.putExtra("pay_failure_result", tpaViewModelFailedBean)
            mContext.startActivity(intent)
        }
    }
}
