package my.com.dorrevia.payment.gn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import dagger.hilt.android.AndroidEntryPoint

import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.model.ACPromotion
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.TimeUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentSuccessBean
import my.com.dorrevia.payment.gn.monitors.GNTpaEvenTackMonitor
import my.com.dorrevia.payment.tpa.utils.closeConsolidatePay

/**
 * Success page of a GN (Alipay+) TPA payment. The result arrives as a PaymentSuccessBean under
 * "pay_result_info" and is shown as rows in display order: merchant, foreign amount, rate,
 * promotions, time, reference, method. Done and Back close the payment pages with this one.
 */
@AndroidEntryPoint
class GNTpaPaymentSucceedActivity : Hilt_GNTpaPaymentSucceedActivity() {

    companion object {
        const val EXTRA_PAY_RESULT_INFO = "pay_result_info"

        /** Display pattern for the pay time, e.g. 05/03/2024 14:07:09. */
        const val EXTRA_PAY_RESULT_INFO_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss"

        @JvmStatic
        fun paymentSuccess(context: Context, tpaPaymentSucceedBean: PaymentSuccessBean?) {
            val intent = Intent(context, GNTpaPaymentSucceedActivity::class.java)
            // A non-Activity context needs a new task flag to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_PAY_RESULT_INFO, tpaPaymentSucceedBean)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        val bean = intent?.getSerializableExtra(EXTRA_PAY_RESULT_INFO) as PaymentSuccessBean? ?: return
        binding.ftvPaymentType.visibility = android.view.View.VISIBLE
        implDataToView(PaySuccess(
            amount = bean.amount.orEmpty(),
            currency = bean.currency.orEmpty(),
            paySuccessBeans = paySuccessRows(bean)
        ))
    }

    private fun text(key: String, defaultId: Int): String =
        TNGLanguageStoreManager.getCopyWritingString(key, ResourceHelper.getString2(defaultId))

    private fun paySuccessRows(bean: PaymentSuccessBean): List<PaySuccessBean> {
        val rows = ArrayList<PaySuccessBean>()
        rows.add(PaySuccessBean(text("gn_tpa_result_merchant", R.string.pay_result_merchant), bean.sellerName))
        // Amount and currency are joined without a separator, e.g. "10.00USD".
        rows.add(PaySuccessBean(text("gn_tpa_result_foreignamount", R.string.pay_result_foreign_amount),
            bean.foreignAmount + bean.foreignCurrency))
        rows.add(PaySuccessBean(text("gn_tpa_result_exchanegrate", R.string.pay_result_exchane_rate),
            bean.formattedExchangeRate))
        // Promotions arrive as a JSON string; each item becomes one row holding that item as JSON.
        val promotion = bean.promotion
        if (!TextUtils.isEmpty(promotion)) {
            val acPromotion = fromJson(promotion!!, ACPromotion::class.java)
            acPromotion?.promotionItems?.forEach {
                rows.add(PaySuccessBean(text("gn_tpa_result_promo", R.string.gn_promo), toJson(it)))
            }
        }
        rows.add(PaySuccessBean(text("tpa_ppu_.pay_result.time", R.string.pay_sesult_time),
            TimeUtils.stampToDate(bean.paytime, EXTRA_PAY_RESULT_INFO_TIME_FORMAT)))
        rows.add(PaySuccessBean(text("tpa_ppu_.pay_result.eWalletReferenceNo", R.string.pay_result_wallet_no),
            bean.ewalletNo))
        // A GO+ payment is recognized by its localized pay method label, which adds the GO+ icon.
        val isGoplusPay = TextUtils.equals(bean.payMethod, text("tpa_ppu_paymethod_mmf", R.string.goplus_balance))
        rows.add(PaySuccessBean(text("tpa_ppu_.pay_result.paymethod", R.string.payment_method),
            bean.payMethod, if (isGoplusPay) R.drawable.setting_goplus_icon else -1))
        LogUtils.i("AC promotion-->" + toJson(rows))
        return rows
    }

    override fun onDoneClick() {
        EventTrack.spmClick(this, "TNGAPP.PAY.GN_PAYMENT_RESULT.DoneBtn")
        super.onDoneClick()
    }

    /** Closes the payment pages too, so going back does not return into the payment flow. */
    override fun closePage() {
        ActivityStackManager.getInstance().finishActivity("GnTpaPaymentActivity")
        ActivityStackManager.getInstance().finishActivity("TpaPaymentActivity")
        closeConsolidatePay()
        finish()
    }

    override fun onResume() {
        super.onResume()
        GNTpaEvenTackMonitor.PaymentResultPage.paymentSuccessOnStartMonitor(this)
    }

    override fun onPause() {
        super.onPause()
        GNTpaEvenTackMonitor.PaymentResultPage.paymentSuccessOnPauseMonitor(this, "success")
    }

    override fun onDestroy() {
        super.onDestroy()
        GNTpaEvenTackMonitor.PaymentResultPage.paymentSuccessOnDestroyMonitor(this)
    }
}
