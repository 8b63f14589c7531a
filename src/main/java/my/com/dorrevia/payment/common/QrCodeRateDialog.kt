/*
 * Shows a confirmation dialog with the local amount, exchange rate and foreign amount, then
 * continues the payment by itself after a countdown unless the user cancels. The rate fields are
 * filled by getRateInfo from the constructor's result, which is an F2FPayResult or an
 * F2fPayOrderInfo with JSON extendInfo, or they are filled by setRateInfo. createQrRateDialog
 * reads those fields into the views, so they must be set first. It must also run before
 * startShowRate, because the timer writes through the lateinit binding. dismissRateDialog is the
 * one teardown path for the timer, the cancel button and outside callers.
 */
package my.com.dorrevia.payment.common

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View

import app.dialog.DialogHandle

import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult
import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.api.common.IAcProcessRateFlow
import my.com.dorrevia.payment.api.common.IQrCodeRateDialog
import my.com.dorrevia.payment.databinding.DialogCrossAbrodRateBinding

import org.json.JSONObject

class QrCodeRateDialog(val context: Context, val rateFlow: IAcProcessRateFlow?, val result: Any?) :
    IQrCodeRateDialog {
    private lateinit var crossAbrodRateBinding: DialogCrossAbrodRateBinding
    private val tracker = Tracker()
    private var updateDialog: DialogHandle? = null
    private var tradeNo: String? = null
    private var formattedExchangeRate: String? = null
    private var foreignAmount: String? = null
    private var amount: String? = null
    private var foreignCurrency: String? = null
    private var localCurrencySymbol: String? = null
    private var isACLocalQRPayment: Boolean = false
    private var dialogCancelPayment: String? = null
    var count: CountDownTimer? = null

    init {
        // Counts down on the cancel button, then proceeds with the payment automatically
        count = object : CountDownTimer(6000, 1000) {
            override fun onFinish() {
                LogUtils.i("QrCodeRateDialog onFinish ")
                // tradeNo is only set by getRateInfo, so it is still null here if only setRateInfo
                // was used.
                rateFlow?.gotoAcProcessRateFlow(tradeNo)
                dismissRateDialog()
            }

            override fun onTick(millisUntilFinished: Long) {
                LogUtils.i("QrCodeRateDialog millisUntilFinished $millisUntilFinished")
                crossAbrodRateBinding.dialogCancelPayment.setText("$dialogCancelPayment(${millisUntilFinished / 1000}s)")
            }
        }
    }

    private fun checkRateInfo(): Boolean {
        // All six fields must be non-empty, and isACLocalQRPayment is never checked. A missing
        // JSON key gives an empty string, which fails here and makes rateFlow report the failure.
        if (tradeNo.isNullOrEmpty()
            || formattedExchangeRate.isNullOrEmpty()
            || foreignAmount.isNullOrEmpty()
            || (amount.isNullOrEmpty())
            || (foreignCurrency.isNullOrEmpty())
            || (localCurrencySymbol.isNullOrEmpty())
        ) {
            rateFlow?.rateInfoFailed()
            return false
        } else {
            return true
        }
    }

    private fun getRateDetail(extendInfo: String) {
        // Malformed JSON throws here, and getRateInfo catches it. optString returns an empty
        // string for an absent key, and optBoolean returns false.
        JSONObject(extendInfo).apply {
            formattedExchangeRate = optString("formattedExchangeRate")
            foreignAmount = optString("foreignAmount")
            foreignCurrency = optString("foreignCurrency")
            localCurrencySymbol = optString("localCurrencySymbol")
            isACLocalQRPayment = optBoolean("isACLocalQRPayment")
        }
    }

    override fun createQrRateDialog(isACPay: Boolean): DialogHandle? {
        crossAbrodRateBinding = DialogCrossAbrodRateBinding.inflate(LayoutInflater.from(context))
        updateDialog = DialogHandle.Builder(context).customView(
            crossAbrodRateBinding.root, false
        ).setCancelable(false).create()
        updateDialog?.window?.setBackgroundDrawableResource(
            R.color.tngd_transparent
        )
        crossAbrodRateBinding.dialogRateTvPaying.setText(
            TNGLanguageStoreManager.getCopyWritingString(
                "dialog.cross.payment.paying", my.com.dorrevia.payment.R.string.dialog_rate_tv_paying
            )
        )
        crossAbrodRateBinding.dialogRateTvAmount.setText(
            ("$localCurrencySymbol $amount")
        )
        crossAbrodRateBinding.dialogExchangeRatesKey.setText(
            TNGLanguageStoreManager.getCopyWritingString(
                "dialog.cross.payment.exchange.rates", my.com.dorrevia.payment.R.string.dialog_exchange_rates_key
            )
        )
        crossAbrodRateBinding.dialogExchangeRatesValue.setText(formattedExchangeRate)
        crossAbrodRateBinding.dialogForeignAmountKey.setText(
            TNGLanguageStoreManager.getCopyWritingString(
                "dialog.cross.payment.foreign.amount", my.com.dorrevia.payment.R.string.dialog_foreign_amount_key
            )
        )
        crossAbrodRateBinding.dialogForeignAmountValue.setText("$foreignAmount $foreignCurrency")

        dialogCancelPayment = TNGLanguageStoreManager.getCopyWritingString(
            "dialog.cross.payment.cancel.payment", my.com.dorrevia.payment.R.string.dialog_cancel_payment
        )
        // This starting label matches the countdown until the first onTick replaces it.
        crossAbrodRateBinding.dialogCancelPayment.setText("${dialogCancelPayment}(5s)")
        crossAbrodRateBinding.dialogCancelPayment.setOnClickListener {
            tracker.onClickCancel(this, isACPay)
            LogUtils.i("QrCodeRateDialog cancel")
            // Dismissing first also cancels the timer, so onFinish cannot go on with the payment
            // after the user has cancelled.
            dismissRateDialog()
            rateFlow?.cancelAcProcessRateFlow()
        }

        // An AC payment shows the bottom view and hides the margin spacer. Any other payment does
        // the reverse.
        crossAbrodRateBinding.llAlipayBottomView.visibility =
            if (isACPay) View.VISIBLE else View.GONE
        crossAbrodRateBinding.viewMarginAdjust.visibility =
            if (isACPay) View.GONE else View.VISIBLE

        return updateDialog
    }


    override fun dismissRateDialog() {
        updateDialog?.dismiss()
        // Both references are nulled, so repeat calls do nothing. After that, startShowRate on
        // this instance neither shows a dialog nor restarts the countdown.
        updateDialog = null
        count?.cancel()
        count = null
    }

    override fun getRateInfo(isTpaFlow: Boolean): Boolean {
        try {
            if (isTpaFlow) {
                (result as F2FPayResult).orderInfo.extendInfo.let {
                    getRateDetail(it)
                }
                tradeNo = (result as F2FPayResult).orderInfo.tradeNo
                amount = (result as F2FPayResult).orderInfo.amount
            } else {
                (result as F2fPayOrderInfo).extendInfo.let {
                    getRateDetail(it)
                }
                tradeNo = (result as F2fPayOrderInfo).tradeNo
                amount = (result as F2fPayOrderInfo).amount
            }
        } catch (e: Exception) {
            LogUtils.e(e)
        }

        // The check runs even after an exception, so every failure still reaches rateInfoFailed.
        return checkRateInfo()

    }

    /**
     * This does not touch tradeNo or isACLocalQRPayment.
     */
    override fun setRateInfo(
        localAmount: String,
        formattedExchangeRate: String,
        foreignAmount: String,
        foreignCurrency: String,
        localCurrencySymbol: String
    ) {
        this.amount = localAmount
        this.formattedExchangeRate = formattedExchangeRate
        this.foreignAmount = foreignAmount
        this.foreignCurrency = foreignCurrency
        this.localCurrencySymbol = localCurrencySymbol
    }

    override fun startShowRate() {
        updateDialog?.show()
        tracker.onExposurePage(this)
        // The timer starts only after the dialog is shown and the exposure is tracked.
        count?.start()
    }

}
