/*
 * Shows a payment-failure screen for a PayFailBean passed in as a serializable extra. The
 * companion launcher stores the bean under "pay_failure_result", and initData copies it into the
 * view model's payfailLivedata, adjusting it for balance and risk errors. initViews, clickView,
 * getErrorCode and the lifecycle tracking hooks all read that same live-data value, so initData
 * must run before them. Button clicks and the back key close the payment activities by class name
 * through ActivityStackManager before finishing this one.
 */
package my.com.dorrevia.payment.tpa.payFail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.tpa.spm.GNTPATracker
import my.com.dorrevia.payment.tpa.utils.closeConsolidatePay
import my.com.dorrevia.payment.tpa.utils.navigateToReloadWallet

@AndroidEntryPoint
class GNFailureActivity : Hilt_GNFailureActivity() {

    /**
     * Created on first use, which happens in the lifecycle and click callbacks.
     */
    override val pageTracker: GNTPATracker by lazy { GNTPATracker(this) }

    companion object {
        /**
         * 跳转支付失败页面
         *
         * @param mContext 用于启动页面的上下文
         */
        fun paymentFailure(mContext: Context, tpaViewModelFailedBean: PayFailBean?) {
            LogUtils.i("支付失败，对应的传入对应的数据${tpaViewModelFailedBean}")
            val intent = Intent(mContext, GNFailureActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an Activity, such as an application context.
            if (mContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The bean may be null; initData then leaves the live data null and the page keeps its
            // default failure display.
            intent.putExtra("pay_failure_result", tpaViewModelFailedBean)
            mContext.startActivity(intent)
        }

    }
    override fun initData() {
        intent?.apply {
            // Any exception while reading the extra is only logged, leaving payfailLivedata unset,
            // so later reads see null and fall back to the default failure display.
            try {
                //从其他页面获取失败的信息
                val tpaViewModelFailedBean =
                    getSerializableExtra("pay_failure_result") as PayFailBean?
                       viewModel.payfailLivedata.value=tpaViewModelFailedBean?.apply {
                    //余额不足时，将反馈按钮改为充值
                    if (PayFailBean.ErrorEnum.BALANCE === errorEnum) {
                        // For a balance error the cancel button is relabelled as reload. clickView
                        // recognises a reload click only by comparing the button text with the
                        // copy string for the same key, so the two labels must resolve to the same
                        // text.
                        cancelText = TNGLanguageStoreManager.getCopyWritingString(
                            "reload.button.reload",
                            ResourceHelper.getString2(R.string.ReloadeWallet)
                        )
                    }
                    if (PayFailBean.ErrorEnum.RISK === errorEnum) {
                        // Risk failures turn off the terms display.
                        isDisplayTC = false
                    }
                }
            } catch (e: Exception) {
                LogUtils.i("initData error: $e")
            }
        }
    }

    override fun initViews() {
        super.initViews()
        //显示支付宝Logo
        (findViewById<View>(R.id.alipay_logo)).visibility = View.VISIBLE;
        var tpaViewModelFailedBean = viewModel.payfailLivedata.value
        // Only a PENDING error swaps the failure icon for the pending one; a null bean keeps the
        // default icon.
        if (tpaViewModelFailedBean?.errorEnum === PayFailBean.ErrorEnum.PENDING) {
            viewBinding.ivFail.setImageResource(my.com.dorrevia.common.R.drawable.common_icon_pay_pending)
        }
    }

    override fun clickView(v: View?) {
        v?.apply {
            // Both buttons share one handler, so the text on the button decides the action, not
            // its id. Text matching the reload copy opens the reload wallet. Any other text closes
            // the payment activities and this page.
            if (id == R.id.btn_left || id == R.id.btn_right) {
                val textString = (v as TextView).text.toString()
                if (textString == TNGLanguageStoreManager.getCopyWritingString(
                        "reload.button.reload",
                        ResourceHelper.getString2(R.string.payment_ppu_reloadwallet)
                    )
                ) {
                    //点击了充值
                    navigateToReloadWallet(this@GNFailureActivity)
                } else {
                    //关闭支付页面
                    ActivityStackManager.getInstance().finishActivity("GnTpaPaymentActivity")
                    ActivityStackManager.getInstance().finishActivity("TpaPaymentActivity")
                    finish()
                }
                // The close tracking event is sent only when the button text equals the close
                // copy, and it fires after the navigation above has run.
                if (TextUtils.equals(
                        (v as TextView).text.toString(),
                        TNGLanguageStoreManager.getCopyWritingString(
                            "tpa_ppu_.pay_result.close",
                            ResourceHelper.getString2(my.com.dorrevia.payment.api.R.string.close)
                        )
                    )
                ) {
                    pageTracker.closeBtnClicked(this@GNFailureActivity)
                }
                // Returning here means the no-match log is reached only for views other than the
                // two buttons.
                return
            }
            LogUtils.i("No matched viewId")
        }
    }

    override fun getErrorCode(): String? {
        // Null when no bean was delivered.
        return viewModel.payfailLivedata.value?.paymentErrorCode
    }

    override fun onResume() {
        super.onResume()
        pageTracker.paymentFailOnStartMonitor(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        pageTracker.paymentFailOnDestroyMonitor(this)
        // The insufficient-balance page events on destroy and pause are both gated by the same
        // property, which reads the live data each time it is checked.
        if (isBalanceInsufficientType) {
            EventTrack.pageOnDestroy(this)
        }
    }

    override fun onPause() {
        super.onPause()
        pageTracker.paymentFailOnPauseMonitor(this, "failure")
        //余额不足时，统计页面结束
        if (isBalanceInsufficientType) {
            EventTrack.pageOnEnd(this, "TNGAPP.PAY.GN_PAYMENT_RESULT.INSUFFICIENT_BALANCE_PAGE",
                "pageEnd")
        }
    }

    val isBalanceInsufficientType: Boolean
        get() {
            // This is recomputed on every read and is false whenever the bean is null.
            return PayFailBean.ErrorEnum.BALANCE == viewModel.payfailLivedata.value?.errorEnum
        }

    /**
     * 拦截返回键，
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For back, super is never called. The handler closes the payment activity by name, calls
        // closeConsolidatePay and finishes this page itself. Other keys fall through to the
        // default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStackManager.getInstance().finishActivity("GnTpaPaymentActivity")
            closeConsolidatePay()
            finish()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
