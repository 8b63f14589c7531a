/*
 * Drives the SME merchant payment. Dispatching GoToPayment creates the order and then hands it to
 * the shared cashier chain as an SME payment. buildPaySuccessBean turns the pay query's attributes
 * into the PaySuccess shown on the success or pending page. The fields come from the attributes,
 * with defaults for missing ones, plus rows for the receiver, optional details, time, wallet
 * reference and payment method. The high-risk contingency switch is read from the C-scan-B flag
 * each time.
 */
package my.com.dorrevia.payment.scanqr.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.cashier.CashierOrderModel
import my.com.dorrevia.payment.api.bean.cashier.CashierResultState
import my.com.dorrevia.payment.api.bean.cashier.CashierStateEvent
import my.com.dorrevia.payment.api.bean.cashier.SmeCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.common.repository.CashierMPassRepositoryImpl
import my.com.dorrevia.payment.common.repository.ICashierRepository

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. The
 * default ViewModelProvider factory used by the activity needs that constructor.
 */
class SmeCashierViewModel(
    repository: ICashierRepository = CashierMPassRepositoryImpl()
) : BaseCashierViewModel(repository) {
    /**
     * Builds the result rows in a fixed order: receiver, payment details, paid time, wallet
     * reference number, payment method. Each label is looked up by copywriting key together with a
     * local string resource.
     */
    private fun getPaySuccessBean(
        merchantName: String?,
        paymentDetails: String?,
        paidTime: Long,
        eWalletNo: String?,
        paymentMethod: String?,
        isGoPlus: Boolean,
    ): ArrayList<PaySuccessBean> {
        val paySuccessBean = ArrayList<PaySuccessBean>()
        paySuccessBean.add(
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.revevier",
                    R.string.payment_pay_result_receiver
                ),
                merchantName
            )
        )
        // The details row is added only when details are non-empty. The list therefore has 4 or 5
        // rows.
        if (!paymentDetails.isNullOrEmpty()) {
            paySuccessBean.add(
                PaySuccessBean(
                    TNGLanguageStoreManager.getCopyWritingString(
                        "payment.result.pay_details",
                        R.string.payment_pay_details
                    ), paymentDetails
                )
            )
        }
        paySuccessBean.add(
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.time",
                    R.string.payment_pay_sesult_time
                ),
                TimeUtils.stampToDate(paidTime, "dd/MM/yyyy HH:mm:ss")
            )
        )
        paySuccessBean.add(
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.eWalletReferenceNo",
                    R.string.payment_pay_result_wallet_no
                ), eWalletNo
            )
        )
        paySuccessBean.add(
            PaySuccessBean(
                TNGLanguageStoreManager.getCopyWritingString(
                    "tpa_ppu_.pay_result.paymethod",
                    R.string.payment_method
                ), paymentMethod, if (isGoPlus) R.drawable.payment_setting_goplus_icon else -1
            )
        )

        return paySuccessBean
    }

    /**
     * A loader is shown around createOrder. On success a tracking state carrying the order's
     * extendInfo is posted, then cashier main starts as SME. An error becomes a payment failure, a
     * rate limit opens the limit page, and any other result only hides the loader.
     */
    private fun startCreateOrder(paymentOrder: CashierOrderModel) {
        viewModelScope.launch {
            mutableCashierStateData.postValue(CashierStateEvent.ShowLoading)
            val createOrderResultState = repository.createOrder(paymentOrder)
            mutableCashierStateData.postValue(CashierStateEvent.HideLoading)
            when (createOrderResultState) {
                is CashierResultState.Success -> {
                    mutableCashierStateData.postValue(
                        CashierStateEvent.TrackSmeCreateOrderQuerySuccess(
                            createOrderResultState.data.extendInfo
                        )
                    )
                    // Cashier main posts RecordBizNo and then continues to pay and the pay query,
                    // all in BaseCashierViewModel.
                    startCashierMain(
                        cashierType = CashierPaymentType.SME,
                        createOrderResult = createOrderResultState.data
                    )
                }
                is CashierResultState.Error -> {
                    handleCashierFailed(createOrderResultState.failBean)
                }
                is CashierResultState.RateLimit -> {
                    handleRateLimit()
                }
                else -> {
                    handleCommonResultNotMatched()
                }
            }
        }
    }

    /**
     * Used for success, and for pending with an empty CashierRpcResult. With no attributes every
     * field falls back: paid time 0, flags false, and empty request id, reference and details.
     */
    override fun buildPaySuccessBean(cashierResult: CashierRpcResult): PaySuccess {
        val attributes = cashierResult.attributes
        // Only the first bizNo is used as the request id; it is null if bizNos is absent or
        // empty.
        val requestId = attributes?.bizNos?.firstOrNull()
        val channels = attributes?.channels
        val paymentMethod = PaymentUtil.getPayMethod(channels)
        val isCardPay = PaymentUtil.isCardPay(channels)
        val isCreditPay = PaymentUtil.isCreditPay(channels)
        val merchantName = attributes?.merchantName
        // A missing paid time becomes 0. That 0 is also the value tracked and formatted in the
        // time row.
        val paidTime = attributes?.paidTime ?: 0L
        val eWalletNo = attributes?.assetOrderId
        val isBlueBTUUsed = attributes?.useTopupPay ?: false
        val paymentDetails = attributes?.paymentDetails
        val payAmount = attributes?.totalAmount
        val merchantId = attributes?.merchantId
        val partnerShopId = attributes?.partnerShopId
        val paySuccess = PaySuccess()
        paySuccess.bizType = cashierResult.bizType
        // The amount fields are set only when totalAmount is present. A missing cent value becomes
        // 0.
        if (payAmount != null) {
            paySuccess.cent = payAmount.cent ?: 0L
            paySuccess.currencyCode = payAmount.currencyCode.toValidString()
            paySuccess.currency =payAmount.currency.toValidString()
            paySuccess.amount = payAmount.amount.toValidString()
        }

        //merchant transaction tracking
        CleverTapTracker.merchantTransaction(merchantName,payAmount?.amount,paidTime.toString(),eWalletNo,paymentMethod)

        // GO+ is detected by comparing the payment method label with the GO+ balance label. Both
        // come from the copywriting store, so the check relies on them being looked up the same
        // way.
        val isGoPlus = paymentMethod == TNGLanguageStoreManager.getCopyWritingString(
            "tpa_ppu_paymethod_mmf",
            my.com.dorrevia.common.R.string.goplus_balance
        )
        paySuccess.isBlueBtu = isBlueBTUUsed
        // The PPU banner is shown exactly when top-up pay was not used.
        paySuccess.isDisplayPPuBanner = !isBlueBTUUsed
        paySuccess.isCardPay = isCardPay
        paySuccess.isDisplayCreditPay = isCreditPay
        paySuccess.payMethod = paymentMethod
        paySuccess.isDisplayGoPlus = isGoPlus
        paySuccess.paySuccessBeans =
            getPaySuccessBean(
                merchantName,
                paymentDetails,
                paidTime,
                eWalletNo,
                paymentMethod,
                isGoPlus
            )
        // The request id is the first bizNo, or an empty string when bizNos is missing or empty.
        paySuccess.requestId = requestId.orEmpty()
        paySuccess.eWalletNo = eWalletNo.orEmpty()
        paySuccess.paymentDetails = paymentDetails.orEmpty()
        paySuccess.attributes = toJson(attributes.toValidString())
        paySuccess.merchantId = merchantId
        paySuccess.merchantName = merchantName
        // The amount is assigned a second time from the same field. Whatever this line produces is
        // the final value, including when payAmount is null.
        paySuccess.amount = payAmount?.amount.toValidString()
        // dateTime holds the raw paidTime attribute as a string. It is not the formatted time used
        // in the rows.
        paySuccess.dateTime = attributes?.paidTime.toValidString()
        paySuccess.partnerShopId = partnerShopId
        return paySuccess
    }

    /**
     * GoToPayment is the only action, and it starts order creation.
     */
    fun dispatch(viewAction: SmeCashierViewAction) {
        when (viewAction) {
            is SmeCashierViewAction.GoToPayment -> {
                startCreateOrder(viewAction.paymentOrder)
            }
        }
    }

    /**
     * A getter, so the flag is read again each time handleCashierPayFail checks for error "-5000".
     */
    override val isHighRiskOpen: Boolean
        get() = HighRiskTransactionAmcsCenter.isCScanBOpen()
}
