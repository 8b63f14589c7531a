/*
 * Shows the screen for a failed or pending near-me payment and routes its buttons. The companion
 * `paymentFailure` puts a `PayFailBean` into the intent under "pay_failure_result" and starts the
 * activity. `initData` reads the bean back, switches on the set-PPU or reset-PPU prompt, detects
 * the system-error case and posts the bean to `viewModel.payfailLivedata`. `initViews` reads that
 * posted value to choose the pending icon, and `clickView` uses `isSystemError` to decide where
 * the left button goes.
 */
package my.com.dorrevia.payment.nearme

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.near_me.api.INMNavigation
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.tpa.utils.navigateToReloadWallet
import my.com.dorrevia.ewallet.h5.PPUEnterHelper

/** Failure payment activity */
@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class NearMeFailureResultActivity : Hilt_NearMeFailureResultActivity() {
    /**
     * Set only in `initData`, when the failure message equals the localized system-error text.
     */
    private var isSystemError: Boolean = false

    @Inject
    lateinit var nmNavigation: INMNavigation

    /**
     * Stays null until `initData` runs, so `getErrorCode` returns null before then.
     */
    private var payFailBean: PayFailBean? = null

    private val i18n = NearMePayResultI18n()

    /**
     * The extra is read fresh from the intent on every access. A missing or null extra yields a
     * new empty `PayFailBean`, so this never returns null.
     */
    private val result: PayFailBean
        get() {
            val intent = intent
            val obj = intent.getSerializableExtra("pay_failure_result") as PayFailBean?
            return obj ?: PayFailBean()
        }

    @SuppressLint("NonConstantResourceId")
    override fun clickView(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.ftv_fail_message -> {
                LogUtils.i("matched R.id.ftv_fail_message")
                return
            }

            R.id.btn_left -> {
                // In the system-error case the left button is "Cancel"; it returns to the near-me
                // landing page before closing.
                if (isSystemError) {
                    val bundle = Bundle()
                    bundle.putString("page", "landingPage")
                    nmNavigation.navigateToNearMe(this, bundle)
                }
                finish()
                return
            }

            R.id.btn_right -> {
                // The right button's action depends on its displayed text. Only the localized
                // reload label opens reload-wallet; any other text, such as "Try Again", just
                // closes the screen.
                val btnValue = (view as TextView).text.toString()
                if (btnValue == TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.reload",
                        ResourceHelper.getString2(R.string.ReloadNow)
                )) {
                    navigateToReloadWallet(this)
                }
                finish()
                return
            }

            my.com.dorrevia.common.R.id.ll_fail_setppu -> {
                /** Set-Ppu page */
                PPUEnterHelper.openBindCardPage(this, "set-ppu", "TPAPayResult")
                return
            }

            my.com.dorrevia.common.R.id.ll_fail_reload -> {
                /** Reload-wallet page */
                navigateToReloadWallet(this)
                return
            }

            else -> {
                LogUtils.i("No matched viewId")
            }
        }
    }

    override fun getErrorCode(): String? {
        return payFailBean?.paymentErrorCode
    }

    /**
     * Any exception is only logged, and in that case the LiveData may never receive the bean.
     */
    override fun initData() {
        try {
            /** Initialize jump data */
            payFailBean = result

            /** If PPU set is required */
            if (payFailBean!!.isSetPPu) {
                displaySetPPu(true)
            } else if (payFailBean!!.isResetPPu) {
                /** If PPU restore is required */
                displaySetPPu(false)
            }
            // On a system error both buttons are relabeled, before the bean is published.
            if (payFailBean?.paymentErrorMessage == TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.message_systemerror",
                    R.string.tpa_system_error_msg
                )
            ) {
                isSystemError = true
                payFailBean?.doneText = i18n.tryAgainDesc
                payFailBean?.cancelText = i18n.cancelDesc
            }

            viewModel.payfailLivedata.value = payFailBean
            NearMeTracker.onViewPaymentFailureScreen(this)
        } catch (e: Exception) {
            LogUtils.i("initData error: $e")
        }
    }

    override fun initViews() {
        super.initViews()
        // Reads the value that `initData` posted; a PENDING error swaps the failure icon for the
        // pending icon.
        if (viewModel.payfailLivedata.value
                ?.errorEnum == PayFailBean.ErrorEnum.PENDING
        ) {
            // 修改为PENDING状态的ICON
            viewBinding.ivFail.setImageResource(my.com.dorrevia.common.R.drawable.common_icon_pay_pending)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /** Failure startup page */
        fun paymentFailure(
            mContext: Context,
            smeViewModelFailedBean: PayFailBean?
        ) {
            LogUtils.i("payment error:$smeViewModelFailedBean")
            val intent = Intent(mContext, NearMeFailureResultActivity::class.java)
            if (mContext !is Activity) {
                // Starting an activity from a non-Activity context needs a new task, so the flag
                // is added only in that case.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null bean is still put into the intent; the activity then falls back to an empty
            // `PayFailBean`.
            intent.putExtra("pay_failure_result", smeViewModelFailedBean)
            mContext.startActivity(intent)
        }
    }
}
