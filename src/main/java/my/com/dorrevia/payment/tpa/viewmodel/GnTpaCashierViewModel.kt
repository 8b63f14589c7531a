/*
 * Routes a GoToGnTpaPayment action into the cashier main flow with the GN_TPA type and passes
 * every other action to the base class. It also turns the cashier outcome hooks into
 * GnTpaCashierViewEvent values on a single LiveData. A successful pay query is mapped from the
 * result attributes into a PaymentSuccessBean and posted as PaymentSuccess. If that mapping
 * throws, the error is logged, reported to the cross-border RMS tracker when one is provided, and
 * a default PaymentFail is posted instead. The failure, pending and PIN-risk hooks post their
 * events directly.
 */
package my.com.dorrevia.payment.tpa.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCCrossBorderRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaymentSuccessBean
import my.com.dorrevia.payment.api.common.toPayFailBean
import my.com.dorrevia.payment.api.tpa.state.BaseTpaCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.api.tpa.state.GnTpaCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.GnTpaCashierViewEvent
import my.com.dorrevia.payment.api.viewmodel.IGnTpaCashierViewModel
import my.com.dorrevia.payment.common.repository.CashierResultLanguage
import my.com.dorrevia.payment.common.repository.TpaCashierRepository
import org.json.JSONObject

class GnTpaCashierViewModel(
    repository: TpaCashierRepository = TpaCashierRepository()
) : BaseTpaCashierViewModel(repository), IGnTpaCashierViewModel {

    /**
     * Events are posted with postValue, so the handlers may run off the main thread. If several
     * events are posted before the main thread runs, observers see only the last one.
     */
    private val _cashierLiveData = MutableLiveData<GnTpaCashierViewEvent>()
    override val cashierLiveData: LiveData<GnTpaCashierViewEvent>
        get() = _cashierLiveData

    override fun dispatch(viewAction: BaseTpaCashierViewAction) {
        when (viewAction) {
            is GnTpaCashierViewAction.GoToGnTpaPayment -> {
                // The action's trade number becomes the order id of the cashier flow.
                startCashierMain(type = CashierPaymentType.GN_TPA, orderId = viewAction.tradeNo)
            }
            else -> super.dispatch(viewAction)
        }
    }

    override fun handleCashierFailed(payFailBean: PayFailBean) {
        _cashierLiveData.postValue(GnTpaCashierViewEvent.PaymentFail(payFailBean))
    }

    override fun handleCashierPayQuerySuccess(cashierResult: CashierRpcResult) {
        onGnPayQuerySuccess(cashierResult)
    }

    override fun handleCashierPayQueryPending() {
        _cashierLiveData.postValue(GnTpaCashierViewEvent.PaymentPending)
    }

    override fun handleCashierMainConsultPinRisk(businessNo: String?) {
        _cashierLiveData.postValue(GnTpaCashierViewEvent.ConsultPinRisk(businessNo = businessNo))
    }

    /**
     * The cast is nullable, so a null from provide leaves the tracker absent and the upload below
     * is skipped. A non-null object of another type would throw here, when the view model is
     * constructed.
     */
    private val bscanCcrossBorderRmsTracker = BaseRmsTrackerManager.provide(TrackerType.B_SCAN_C_CROSS_BORDER) as BscanCCrossBorderRmsTracker?

    private fun onGnPayQuerySuccess(cashierResult: CashierRpcResult) {
        // Any exception in the mapping is caught, such as a JSONException from a malformed
        // bizContext. The screen therefore still receives a final event instead of none.
        try {
            val paySuccessBean = buildGnPaySuccessBean(cashierResult)
            _cashierLiveData.postValue(GnTpaCashierViewEvent.PaymentSuccess(paySuccessBean))
        } catch (e: Exception) {
            LogUtils.e(e, true)
            bscanCcrossBorderRmsTracker?.uploadFailedRmsTrackerForPayment(
                failedEndpoint = "-",
                errorCode = "CUSTOM_RUN_TIME_EXCEPTION",
                reason = "Data Processing Error: buildGnPaySuccessBean()}",
                isGoThroughManualCashierFlow = true,
                isFromLocalBscanCpage = flagIsFromLocalBscanCpage
            )
            // This fail bean comes from a new CashierResultLanguage with a null argument, not from
            // data in the server result.
            val failBean = CashierResultLanguage().toPayFailBean(null)
            _cashierLiveData.postValue(GnTpaCashierViewEvent.PaymentFail(failBean))
        }
    }

    private fun buildGnPaySuccessBean(cashierResult: CashierRpcResult): PaymentSuccessBean {
        val cashierAttribute = cashierResult.attributes
        val channelList = cashierAttribute?.channels
        val payMethod = PaymentUtil.getPayMethod(channelList)
        val isCardPay = PaymentUtil.isCardPay(channelList)
        val isCreditPay = PaymentUtil.isCreditPay(channelList)
        val merchantName = cashierAttribute?.merchantName
        // A missing paid time becomes 0 rather than null before it is turned into a string.
        val payTime = cashierAttribute?.paidTime ?: 0L
        val ewalletNumber = cashierAttribute?.ewalletNo
        val merchantNo = cashierAttribute?.merchantNo
        val oderPrice = cashierAttribute?.totalAmount
        val bizContext = cashierAttribute?.bizContext
        // Only the first business number is used as the request id. An empty or absent list gives
        // null.
        val bizNo = cashierAttribute?.bizNos?.firstOrNull()
        val paymentSuccessBean = PaymentSuccessBean(
            requestId = bizNo
        )
        paymentSuccessBean.sellerName = merchantName
        paymentSuccessBean.amount = toValidString(oderPrice?.amount)
        paymentSuccessBean.currency = toValidString(oderPrice?.currency)
        paymentSuccessBean.localCurrencySymbol = toValidString(oderPrice?.currencyCode)
        paymentSuccessBean.merchantId = merchantNo
        paymentSuccessBean.paytime = toValidString(payTime)

        paymentSuccessBean.ewalletNo = ewalletNumber
        paymentSuccessBean.merchantNo = merchantNo

        // The foreign-currency fields are set only when bizContext is non-empty. optString gives
        // an empty string for any absent key, so a context of {} sets all six fields to empty
        // strings.
        if (bizContext?.isNotEmpty() == true) {
            val jsonObject = JSONObject(bizContext)
            paymentSuccessBean.foreignCurrency = jsonObject.optString("foreignCurrency")
            paymentSuccessBean.bizType = jsonObject.optString("bizType")
            paymentSuccessBean.foreignAmount = jsonObject.optString("foreignAmount")
            paymentSuccessBean.foreignCurrencySymbol = jsonObject.optString("foreignCurrencySymbol")
            paymentSuccessBean.formattedExchangeRate = jsonObject.optString("formattedExchangeRate")
            paymentSuccessBean.promotion = jsonObject.optString("promotion")
        }
        paymentSuccessBean.payMethod = payMethod

        // Go Plus is detected by comparing the pay method text with the copy-writing text for the
        // key tpa_ppu_paymethod_mmf. The flag is true only when both come out as exactly the same
        // string.
        val isGoPlus = payMethod == TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_paymethod_mmf", R.string.goplus_balance)
        paymentSuccessBean.isDisplayCardPay = isCardPay
        paymentSuccessBean.isDisplayCreditPay = isCreditPay
        paymentSuccessBean.isDisplayGoPlus = isGoPlus
        return paymentSuccessBean
    }
}
