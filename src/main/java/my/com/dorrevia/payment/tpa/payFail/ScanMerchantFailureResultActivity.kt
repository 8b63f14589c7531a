/*
 * Shows the failure result of a scanned-merchant payment. paymentFailure packs a PayFailBean, plus
 * claim info when enabled, into the Intent; initData reads it back into payFailBean and the view
 * model's payfailLivedata, and initViews picks the icon from that LiveData. The two result buttons
 * are routed by their visible text, so the same buttons act as reload or close depending on the
 * copywriting shown. payFailBean is the state shared by the click handler, getErrorCode and
 * isDynamicQrPayment, while the lifecycle callbacks feed the page trackers.
 */
package my.com.dorrevia.payment.tpa.payFail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.ewallet.h5.PPUEnterHelper

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PreClaimInfoRequest
import my.com.dorrevia.payment.mmp.claim.MmpClaimPageDelegate
import my.com.dorrevia.payment.mmp.claim.amcs.MmpClaimAmcsCenter
import my.com.dorrevia.payment.scanqr.tracker.FastPaymentTracker
import my.com.dorrevia.payment.tpa.spm.ScanMerchantTracker
import my.com.dorrevia.payment.tpa.utils.navigateToReloadWallet

@AndroidEntryPoint
class ScanMerchantFailureResultActivity :
    Hilt_ScanMerchantFailureResultActivity() {

    /**
     * Created on first use and bound to this activity; every page tracking call below goes through
     * it.
     */
    override val pageTracker: ScanMerchantTracker by lazy { ScanMerchantTracker(this) }

    private val fastPaymentTracker: FastPaymentTracker = FastPaymentTracker()
    /**
     * Null until initData stores the Intent's bean, and it stays null if that read throws;
     * getErrorCode and isDynamicQrPayment then give null and false.
     */
    private var payFailBean: PayFailBean? = null

    /**
     * Never returns null: a missing or null extra yields a default PayFailBean. An extra of
     * another type makes the cast throw ClassCastException.
     */
    private fun getResult(intent: Intent): PayFailBean {
        intent.apply {
            var result =
                getSerializableExtra("pay_failure_result") as PayFailBean? ?: PayFailBean()
            return result
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun clickView(v: View?) {
        v?.run {
            when (id) {
                R.id.ftv_fail_message -> {
                    LogUtils.i("matched R.id.ftv_fail_message")
                }

                // Both buttons share one handler and are told apart by their label. If the text
                // equals the localized reload string (falling back to R.string.ReloadNow), the
                // wallet reload page opens; any other label, close included, finishes the screen.
                // The cast assumes both ids are TextViews.
                R.id.btn_left, R.id.btn_right -> {
                    pageTracker.doneClickScan(this@ScanMerchantFailureResultActivity)
                    val next = (this as TextView).text.toString()
                    if (next ==
                        TNGLanguageStoreManager.
                        getCopyWritingString("tpa_ppu_.pay_result.reload",
                            ResourceHelper.getString2(R.string.ReloadNow))
                    ) {
                        navigateToReloadWallet(this@ScanMerchantFailureResultActivity)
                    } else {
                        finish()
                    }

                    // Checked after the navigation step; finish() does not end this method, so the
                    // close tracking still runs. TextUtils.equals treats two nulls as equal and
                    // does not throw on null.
                    if (TextUtils.equals(
                            this.text.toString(),
                            TNGLanguageStoreManager.
                                getCopyWritingString("tpa_ppu_.pay_result.close",
                                ResourceHelper.getString2(my.com.dorrevia.payment.api.R.string.close))
                    )) {
                        pageTracker.closeBtnClicked(this@ScanMerchantFailureResultActivity)
                        fastPaymentTracker.payFailClickUnsuccessful()
                        // The error code and the dynamic-QR flag both come from payFailBean, so
                        // they are null and false if initData could not load it.
                        fastPaymentTracker.paymentErrorTracker(getErrorCode(), isDynamicQrPayment())
                    }
                }

                my.com.dorrevia.common.R.id.ll_fail_setppu -> {
                    // Opens the card-binding page with the set-ppu entry and TPAPayResult as the
                    // source, then records the click together with setupOrReset.
                    PPUEnterHelper.openBindCardPage(
                        this@ScanMerchantFailureResultActivity, "set-ppu",
                        "TPAPayResult"
                    )
                    pageTracker.clickedFailedResultPPUGuide(this@ScanMerchantFailureResultActivity,
                        setupOrReset)
                }

                my.com.dorrevia.common.R.id.ll_fail_reload -> {
                    navigateToReloadWallet(this@ScanMerchantFailureResultActivity)
                    pageTracker.clickedFailedResultReloadGuide(this@ScanMerchantFailureResultActivity)
                }

                else -> {
                    LogUtils.i("No matched viewId")
                }
            }
        }

    }

    override fun getErrorCode(): String? {
        return payFailBean?.paymentErrorCode
    }

    /**
     * Any exception here is only logged, so payFailBean and the LiveData can stay unset. The views
     * then show no failure details.
     */
    override fun initData() {
        try {
            val result = getResult(intent)
            payFailBean = result
            // isSetPPu is tested first, so a bean with both flags shows the setup variant; with
            // neither flag displaySetPPu is not called.
            if (payFailBean!!.isSetPPu) {
                displaySetPPu(true)
            } else if (payFailBean!!.isResetPPu) {
                displaySetPPu(false)
            }

            // Both guide exposures are logged whenever the read succeeds, even for the default
            // bean built when the extra is missing.
            pageTracker.exposureSMEFailedResultPPUGuide(this)
            pageTracker.exposureSMEFailedResultReloadGuide(this)
            // initViews reads this LiveData to pick the pending icon, so it sees PENDING only if
            // this assignment has already happened.
            viewModel.payfailLivedata.value = payFailBean
        } catch (e: Exception) {
            LogUtils.i("initData error: $e")
        }
        // A payment whose result is unknown may still bring the merchant's packet (claimInfo).
        MmpClaimPageDelegate(this).init()
    }

    override fun initViews() {
        super.initViews()
        // Logged on every initViews call, whether or not initData loaded a bean.
        fastPaymentTracker.payFailViewUnsuccessful()
        if (viewModel.payfailLivedata.value?.errorEnum ==
            PayFailBean.ErrorEnum.PENDING
        ) {
            viewBinding.ivFail.setImageResource(my.com.dorrevia.common.R.drawable.common_icon_pay_pending)
        }
    }

    fun isDynamicQrPayment(): Boolean {
        // Exact, case-sensitive match on bizType; a null bean or a null bizType gives false.
        return "DNW_QR_DYNAMIC_TNGD" == payFailBean?.bizType
    }

    override fun onDestroy() {
        super.onDestroy()
        pageTracker.smePaymentFailurePageOnDestroyMonitor(this)
    }

    override fun onPause() {
        super.onPause()
        pageTracker.smePaymentFailurePageOnPauseMonitor(this)
        pageTracker.onPageEndScan(this)
    }

    override fun onResume() {
        super.onResume()
        pageTracker.smePaymentFailureExposure(this)
        pageTracker.smePaymentFailurePageOnStartMonitor(this)
        // Reads the Intent again on every resume instead of using payFailBean; with no extra, the
        // default bean's paymentErrorMessage is sent.
        pageTracker.exposureScan(this, null,
            getResult(intent).paymentErrorMessage)
        pageTracker.onPageStartScan(this)
    }

    companion object {

        /**
         * Launch entry point. A null bean is still put as the extra, and getResult later turns it
         * into a default PayFailBean.
         */
        fun paymentFailure(
            mContext: Context,
            smeViewModelFailedBean: PayFailBean?,
            transactionId: String? = null,
            merchantId: String? = null,
            scanType: String? = null,
            isPaymentLink: Boolean? = null
        ) {
            LogUtils.i("支付失败，对应的传入对应的数据$smeViewModelFailedBean")
            val intent = Intent(mContext, ScanMerchantFailureResultActivity::class.java)
            // Starting an Activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
            if (mContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Claim info is added only when the claim switch is on and isPaymentLink is explicitly
            // false, so the default null skips it. The last field is the bean's error code, or
            // "fail" when the bean or its code is null.
            if (MmpClaimAmcsCenter.isMmpClaimEnabled() &&
                isPaymentLink == false) {
                intent.putExtra("claimInfo",
                    PreClaimInfoRequest(transactionId, merchantId, scanType,
                        smeViewModelFailedBean?.paymentErrorCode ?: "fail")
                )
            }
            intent.putExtra("pay_failure_result", smeViewModelFailedBean)
            mContext.startActivity(intent)
        }
    }
}
