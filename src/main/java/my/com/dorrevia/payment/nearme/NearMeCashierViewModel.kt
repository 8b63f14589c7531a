/*
 * Adapts the shared cashier flow to near-me payments and turns a finished cashier RPC result into
 * the `PaySuccess` model that the result screen shows. `startPayment` passes the payment type and
 * the created order straight to the base class's main cashier flow. `buildPaySuccessBean` reads
 * `CashierRpcResult.attributes` once. From them it derives the payment method and card, credit and
 * GoPlus flags, and it fills both the flat `PaySuccess` fields and a list of label/value rows from
 * `getPaySuccessBean`. The state and view-event getters return LiveData owned by the base class.
 */
package my.com.dorrevia.payment.nearme

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Named

import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.bean.cashier.CashierStateEvent
import my.com.dorrevia.payment.api.bean.cashier.CashierViewEvent
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.api.viewmodel.INearMeCashierViewModel
import my.com.dorrevia.payment.common.repository.ICashierRepository
import my.com.dorrevia.payment.scanqr.viewmodel.BaseCashierViewModel

@StabilityInferred(parameters = 0)
class NearMeCashierViewModel @Inject constructor(@Named("mapss") repository: ICashierRepository) :
    BaseCashierViewModel(repository), INearMeCashierViewModel {

    /**
     * Does no near-me specific setup; everything is decided by `startCashierMain` in the base
     * class.
     */
    override fun startPayment(type: CashierPaymentType, createOrderResult: CashierCreateOrderResult) {
        super.startCashierMain(type, createOrderResult)
    }

    /**
     * Returns exactly four rows in a fixed display order: merchant, paid time, e-wallet reference
     * number, then payment method.
     */
    private fun getPaySuccessBean(
        merchantName: String?,
        paymentDetails: String?,
        paidTime: Long,
        eWalletNo: String?,
        payMethod: String?,
        isDisplayGoPlus: Boolean
    ): ArrayList<PaySuccessBean> {
        val payMentList = ArrayList<PaySuccessBean>()
        // Each label is looked up by a copy-writing key, with a string resource passed alongside
        // it.
        var payMentBean = PaySuccessBean(
            TNGLanguageStoreManager.getCopyWritingString("scan_pay_result.label.merchant", R.string.payment_pay_result_merchant),
            merchantName
        )
        payMentList.add(payMentBean)
        // The paid time is an epoch stamp and is rendered as day/month/year with a 24-hour clock
        // and seconds.
        payMentBean = PaySuccessBean(
            TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.time", R.string.payment_pay_sesult_time),
            TimeUtils.stampToDate(paidTime, "dd/MM/yyyy HH:mm:ss")
        )
        payMentList.add(payMentBean)
        payMentBean = PaySuccessBean(
            TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.eWalletReferenceNo", R.string.payment_pay_result_wallet_no
            ), eWalletNo
        )
        payMentList.add(payMentBean)
        // The third argument is an icon resource: the GoPlus icon when `isDisplayGoPlus` is set,
        // otherwise -1.
        payMentBean = PaySuccessBean(
            TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_.pay_result.paymethod", R.string.payment_method
            ), payMethod, when {
                isDisplayGoPlus -> R.drawable.payment_setting_goplus_icon
                else -> -1
            }
        )
        payMentList.add(payMentBean)
        return payMentList
    }

    /**
     * Every attribute is read through safe calls, so a result without attributes still builds a
     * `PaySuccess`. Strings fall back to "", `paidTime` falls back to 0, and the flags fall back
     * to false.
     */
    override fun buildPaySuccessBean(cashierResult: CashierRpcResult): PaySuccess {
        val attributes = cashierResult.attributes
        // Only the first business number becomes the request id; if bizNos is present but empty,
        // the request id is null.
        val requestId = attributes?.bizNos?.firstOrNull()
        val channels = attributes?.channels
        val payMethod = PaymentUtil.getPayMethod(channels)
        val isCardPay = PaymentUtil.isCardPay(channels)
        val isDisplayCreditPay = PaymentUtil.isCreditPay(channels)
        val merchantName = attributes?.merchantName
        val paidTime = attributes?.paidTime ?: 0L
        val eWalletNo = attributes?.assetOrderId
        // A missing `useTopupPay` counts as false. That sets `isBlueBtu` to false and
        // `isDisplayPPuBanner` to true, because the two are always opposites.
        val isBlueBtn = attributes?.useTopupPay ?: false
        val paymentDetails = attributes?.paymentDetails
        val totalAmount = attributes?.totalAmount
        val merchantId = attributes?.merchantId
        val partnerShopId = attributes?.partnerShopId
        val paySuccess = PaySuccess()
        paySuccess.bizType = cashierResult.bizType
        // The cent value and currency fields are filled only when `totalAmount` exists; a null
        // cent becomes 0.
        if (totalAmount != null) {
            paySuccess.cent = totalAmount.cent ?: 0
            paySuccess.currencyCode = totalAmount.currencyCode.toValidString()
            paySuccess.currency = totalAmount.currency.toValidString()
            paySuccess.amount = totalAmount.amount.toValidString()
        }
        // GoPlus is detected by comparing the payment-method text with the localized GoPlus
        // balance label. The flag is therefore true only when `getPayMethod` returns that same
        // translated string.
        val isDisplayGoPlus =
            payMethod == TNGLanguageStoreManager.getCopyWritingString(
                "tpa_ppu_paymethod_mmf",
                my.com.dorrevia.common.R.string.goplus_balance
            )
        paySuccess.isBlueBtu = isBlueBtn
        paySuccess.isDisplayPPuBanner = !isBlueBtn
        paySuccess.isCardPay = isCardPay
        paySuccess.isDisplayCreditPay = isDisplayCreditPay
        paySuccess.payMethod = payMethod
        paySuccess.isDisplayGoPlus = isDisplayGoPlus
        paySuccess.paySuccessBeans =
            getPaySuccessBean(merchantName, paymentDetails, paidTime, eWalletNo, payMethod, isDisplayGoPlus)

        // These fields are normalized to "", while `merchantId`, `merchantName` and
        // `partnerShopId` stay nullable.
        paySuccess.requestId = requestId ?: ""
        paySuccess.eWalletNo = eWalletNo ?: ""
        paySuccess.paymentDetails = paymentDetails ?: ""
        paySuccess.attributes = toJson(attributes.toValidString())
        paySuccess.merchantId = merchantId
        paySuccess.merchantName = merchantName
        // `amount` is assigned again here, so it is set even when `totalAmount` is null.
        paySuccess.amount = totalAmount?.amount.toValidString()
        // `dateTime` holds the raw `paidTime` stamp as a string, not the formatted date used in
        // the row.
        paySuccess.dateTime = attributes?.paidTime.toValidString()
        paySuccess.partnerShopId = partnerShopId
        paySuccess.voucherOrderId = cashierResult.voucherOrderId ?: ""
        return paySuccess
    }

    /**
     * High-risk handling is reported as off for this cashier.
     */
    override val isHighRiskOpen: Boolean
        get() = false

    override fun getCashierState(): LiveData<CashierStateEvent?> {
        return cashierStateData
    }

    override fun getCashierViewEvent(): LiveData<CashierViewEvent?> {
        return cashierLiveData
    }
}
