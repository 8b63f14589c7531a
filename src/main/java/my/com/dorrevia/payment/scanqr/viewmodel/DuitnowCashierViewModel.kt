/*
 * Runs a DuitNow QR payment through the cashier and builds the success or pending screen that
 * follows it. dispatch either creates an order through the repository and then opens the cashier
 * main step, or opens that step directly with an order result it already has. Creating an order
 * stores the order model, the create result and a display amount on the view model.
 * buildPaySuccessBeanForPayQueryRateLimit reads that stored state later, and buildPaySuccessBean
 * uses the amount as a fallback. Both builders turn the bizType code (on-us, off-us, dynamic,
 * cross-border) into the labelled rows of the result screen.
 */
package my.com.dorrevia.payment.scanqr.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isCrossBorderPostPayEnhancement
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.bean.cashier.CashierOrderModel
import my.com.dorrevia.payment.api.bean.cashier.CashierResultState
import my.com.dorrevia.payment.api.bean.cashier.CashierStateEvent
import my.com.dorrevia.payment.api.bean.cashier.DuitnowCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType
import my.com.dorrevia.payment.common.repository.CashierMPassRepositoryImpl
import org.json.JSONObject

class DuitnowCashierViewModel(repository: CashierMPassRepositoryImpl = CashierMPassRepositoryImpl()) :
    BaseCashierViewModel(repository) {
    /**
     * Set by dispatch before the order is created; the rate-limit builder reads its extendInfo to
     * choose transaction-type and cross-border rows.
     */
    var cashierOrderModel: CashierOrderModel? = null
    /**
     * Copied onto each created order result; callers must set this and paymentType before
     * dispatching, or null is stamped.
     */
    var nfcModelType: String? = null
    var orderResult: CashierCreateOrderResult? = null
    var paymentType: String? = null
    /**
     * Fallback bizType, used in buildPaySuccessBean when the RPC bizContext has no non-empty
     * "bizType".
     */
    var bizType:String = ""
    /**
     * Display amount derived from the order's cents in startCreateDuitnowOrder; stays empty when
     * the order had no amount.
     */
    var orderAmount:String = ""

    /**
     * Read once when the view model is built, so this instance keeps the flag value it saw at that
     * point.
     */
    private val isCrossBorderPostPayEnhancement = my.com.dorrevia.common.aliservice.amcs.isCrossBorderPostPayEnhancement

    /**
     * Evaluated on every access, so it follows the current value reported by
     * HighRiskTransactionAmcsCenter.
     */
    override val isHighRiskOpen: Boolean
        get() = HighRiskTransactionAmcsCenter.isDuitNowQrOpen()
    /**
     * Maps a finished cashier RPC result to the success screen: amount fields, flags, the ordered
     * detail rows and raw identifiers. Any missing attribute falls back to null, 0 or an empty
     * string rather than failing, apart from the JSON parse of bizContext.
     */
    override fun buildPaySuccessBean(cashierResult: CashierRpcResult): PaySuccess {
        val rpcCashierAttribute = cashierResult.attributes
        // Only the first bizNo is used as the request id. A null or empty list gives an empty
        // requestId.
        val bizNo = rpcCashierAttribute?.bizNos?.firstOrNull()
        val channels = rpcCashierAttribute?.channels
        val payMethod = PaymentUtil.getPayMethod(channels)
        val isCardPay = PaymentUtil.isCardPay(channels)
        val isCreditPay = PaymentUtil.isCreditPay(channels)
        val merchantName = rpcCashierAttribute?.merchantName
        val paidTime = rpcCashierAttribute?.paidTime ?: 0L
        val assetOrderId = rpcCashierAttribute?.assetOrderId
        val isDisplayPPuBanner = rpcCashierAttribute?.useTopupPay ?: false
        val merchantOrderId = rpcCashierAttribute?.merchantNo
        val paymentDetails = rpcCashierAttribute?.paymentDetails
        val bizType = rpcCashierAttribute?.bizContext
        val merchantId = rpcCashierAttribute?.merchantId
        // Formatted text used only for the detail rows; PaySuccess.foreignAmount below is computed
        // separately from the raw cents.
        var foreignAmount = PaymentUtil.getFormattedForeignAmount(rpcCashierAttribute?.foreignAmount)
        val foreignCurrency = PaymentUtil.getFormattedExchangeRate(
            rpcCashierAttribute?.exchangeRate,
            rpcCashierAttribute?.foreignAmount?.currencyCode
        )

        // bizContext is a JSON string; for {"bizType":"DNW_QR_CB"} this yields "DNW_QR_CB".
        // optString returns "" when the key is absent, so the next line then falls back to the
        // field.
        var dataBizType =
            if (!bizType.isNullOrEmpty()) JSONObject(bizType).optString("bizType") else null
        dataBizType = if (dataBizType.isNullOrEmpty()) this.bizType else dataBizType

        val totalAmount = rpcCashierAttribute?.totalAmount
        val merchantShopName = rpcCashierAttribute?.partnerShopId

        val paySuccess = PaySuccess()
        if (totalAmount != null) {
            paySuccess.cent = totalAmount.cent ?: 0L
            paySuccess.currencyCode = toValidString(totalAmount.currencyCode)
            paySuccess.currency = toValidString(totalAmount.currency)
            paySuccess.amount = toValidString(totalAmount.amount)
        }

        // When the RPC result carries no amount, the amount computed from the created order is
        // shown instead.
        if (paySuccess.amount.isEmpty()) {
            paySuccess.amount = orderAmount
        }

        // Tracking fires each time this builder runs; a missing paid time is reported as "0".
        CleverTapTracker.merchantTransaction(
            merchantName,
            totalAmount?.amount,
            paidTime.toString(),
            assetOrderId,
            payMethod
        )
        paySuccess.bizType = dataBizType
        paySuccess.isBlueBtu = true
        // The banner is shown unless useTopupPay is true; a null attribute counts as false and so
        // shows it.
        paySuccess.isDisplayPPuBanner = !isDisplayPPuBanner
        paySuccess.isCardPay = isCardPay
        paySuccess.isDisplayCreditPay = isCreditPay
        paySuccess.payMethod = payMethod

        // Plain string equality with the localized GO+ label, so it only matches when payMethod
        // carries exactly that text.
        paySuccess.isDisplayGoPlus =
            payMethod == getString(
                "tpa_ppu_paymethod_mmf",
                my.com.dorrevia.common.R.string.goplus_balance
            )
        // Row order and content depend on dataBizType; see getDuitnowPaySuccessBean.
        paySuccess.paySuccessBeans = getDuitnowPaySuccessBean(
            merchantName,
            dataBizType,
            merchantOrderId,
            paymentDetails,
            paidTime,
            assetOrderId,
            payMethod,
            foreignCurrency,
            foreignAmount
        )

        paySuccess.requestId = bizNo ?: ""
        paySuccess.eWalletNo = assetOrderId ?: ""
        // Stores the whole attribute object serialized as JSON, for use beyond the fields copied
        // out here.
        paySuccess.attributes = toJson(toValidString(rpcCashierAttribute))
        paySuccess.merchantId = merchantId
        paySuccess.bizType = dataBizType
        paySuccess.dateTime = toValidString(rpcCashierAttribute?.paidTime)
        paySuccess.merchantName = merchantName
        paySuccess.partnerShopId = merchantShopName

        paySuccess.foreignCurrency = rpcCashierAttribute?.foreignAmount?.currencyCode
        // Cents are converted to a dollar value and formatted; a missing foreign amount or cent
        // value gives the formatted form of 0.
        paySuccess.foreignAmount =
            TngMoneyUtils.formatDisplay(
                TngMoneyUtils.convertCentToDollar(
                    rpcCashierAttribute?.foreignAmount?.cent ?: 0L
                )
            )
        return paySuccess
    }

    /**
     * Builds a pending-result screen from state saved earlier in this flow: the cashier main
     * result, the order model and the create result. Each block adds rows only when its source is
     * non-null, so the list can be partly filled or empty.
     */
    override fun buildPaySuccessBeanForPayQueryRateLimit(): PaySuccess {
        val paySuccess = PaySuccess()
        val beanList = ArrayList<PaySuccessBean>()

        //MainResult
        val result = this.cashierMainResult
        if (result != null) {
            paySuccess.cent = result.cent ?: 0L
            paySuccess.currencyCode = toValidString(result.currencyCode)
            paySuccess.currency = toValidString(result.currency)
            paySuccess.amount = toValidString(result.amount)

            beanList.add(
                PaySuccessBean(
                    getString("scan_pay_result.label.merchant", R.string.payment_pay_result_merchant),
                    toValidString(result.merchantName)
                )
            )

            // The pending banner depends only on the main result being present.
            paySuccess.isDisplayRateLimitPendingBanner = true
        }

        //OrderModel
        val orderModel = this.cashierOrderModel
        if (orderModel != null) {
            // Raw bizContext text from the order's extendInfo; empty when the order, its
            // extendInfo or the key is missing.
            val bizType = toValidString(orderModel.paymentOrder?.extendInfo?.get("bizContext"))
            // On-us only when bizContext parses to "DNW_QR_TNGD". Every other case, including an
            // empty bizContext, falls to the off-us row below.
            if (bizType.isNotEmpty() &&
                JSONObject(orderModel.paymentOrder?.extendInfo?.get("bizContext").toString()).optString("bizType")
                == "DNW_QR_TNGD") {
                beanList.add(
                    PaySuccessBean(
                        getString("scan_pay_result.label.transaction_type", R.string.payment_pay_result_transaction_type),
                        getString("scan_pay_result.duitnow_onus", R.string.payment_transaction_type_duitnow_onus),
                        my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                    )
                )
            } else {
                beanList.add(
                    PaySuccessBean(
                        getString("scan_pay_result.label.transaction_type", R.string.payment_pay_result_transaction_type),
                        getString("scan_pay_result.duitnow_offus", R.string.payment_transaction_type_duitnow_offus),
                        my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                    )
                )
            }

            // Cross-border rows come from extendInfo, not from the RPC result, because no payment
            // result is available in this state.
            if (bizType.isNotEmpty()) {
                if (JSONObject(orderModel.paymentOrder?.extendInfo?.get("bizContext").toString()).optString("bizType")
                    == "DNW_QR_CB") {
                    beanList.add(
                        PaySuccessBean(
                            getString("dialog.cross.payment.foreign.amount", R.string.dialog_foreign_amount_key),
                            PaymentUtil.getFormattedForeignAmount(MoneyView().apply {
                                // A non-numeric or missing foreignAmount gives a null cent.
                                cent = toValidString(orderModel.paymentOrder?.extendInfo?.get("foreignAmount")).toLongOrNull()
                                currencyCode = toValidString(orderModel.paymentOrder?.extendInfo?.get("foreignCurrency"))
                            })
                        )
                    )
                    beanList.add(
                        PaySuccessBean(
                            getString("dialog.cross.payment.exchange.rates", R.string.dialog_exchange_rates_key),
                            PaymentUtil.getFormattedExchangeRate(
                                toValidString(orderModel.paymentOrder?.extendInfo?.get("exchangeRate")),
                                toValidString(orderModel.paymentOrder?.extendInfo?.get("foreignCurrency"))
                            )
                        )
                    )
                }
            }
        }

        //CreateResult
        val createResult = this.orderResult
        if (createResult != null) {
            // Uses the order model stored by dispatch; when that is null, bizType is empty and no
            // reference row is added.
            val bizType = toValidString(orderModel?.paymentOrder?.extendInfo?.get("bizContext"))
            // The DuitNow reference number is shown for every non-empty bizType except on-us,
            // matching the success screen.
            if (bizType.isNotEmpty() &&
                JSONObject(orderModel?.paymentOrder?.extendInfo?.get("bizContext").toString()).optString("bizType")
                != "DNW_QR_TNGD"
            ) {
                beanList.add(
                    PaySuccessBean(
                        getString("scan_pay_result.label.duitnow_ref_no", R.string.payment_pay_result_duitnow_no),
                        toValidString(createResult.merchantOrderId)
                    )
                )
            }
        }

        paySuccess.paySuccessBeans = beanList
        return paySuccess
    }

    /**
     * Returns the rows in display order. The merchant row comes first, then the rows for the
     * bizType, then payment details if present, then time, wallet reference and pay method. An
     * unrecognised or null bizType gets only the merchant row and the common rows.
     */
    private fun getDuitnowPaySuccessBean(
        merchantName: String?,
        bizType: String?,
        merchantOrderId: String?,
        paymentDetails: String?,
        time: Long,
        eWalletReferenceNo: String?,
        payMethod: String?,
        foreignCurrency: String?,
        foreignAmount: String?
    ): ArrayList<PaySuccessBean> {
        // Same label comparison as isDisplayGoPlus; it only controls whether the pay-method row
        // gets the GO+ icon.
        val isGoPlus = payMethod == getString(
            "tpa_ppu_paymethod_mmf",
            my.com.dorrevia.common.R.string.goplus_balance
        )
        val list = ArrayList<PaySuccessBean>()
        list.add(
            PaySuccessBean(
                getString("scan_pay_result.label.merchant", R.string.payment_pay_result_merchant),
                merchantName
            )
        )

        if (bizType == "DNW_QR_TNGD") {
            list.add(
                PaySuccessBean(
                    getString("scan_pay_result.label.transaction_type", R.string.payment_pay_result_transaction_type),
                    getString("scan_pay_result.duitnow_onus", R.string.payment_transaction_type_duitnow_onus),
                    my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                )
            )
        } else if ("DNW_QR" == bizType || "DNW_QR_DYNAMIC" == bizType) {
            list.add(
                PaySuccessBean(
                    getString("scan_pay_result.label.transaction_type", R.string.payment_pay_result_transaction_type),
                    getString("scan_pay_result.duitnow_offus", R.string.payment_transaction_type_duitnow_offus),
                    my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                )
            )
            list.add(
                PaySuccessBean(
                    getString("scan_pay_result.label.duitnow_ref_no", R.string.payment_pay_result_duitnow_no),
                    merchantOrderId
                )
            )
        } else if (bizType == "DNW_QR_CB") {
            list.add(
                PaySuccessBean(
                    getString("scan_pay_result.label.transaction_type", R.string.payment_pay_result_transaction_type),
                    getString("scan_pay_result.duitnow_offus", R.string.payment_transaction_type_duitnow_offus),
                    my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                )
            )
            // When the enhancement flag is on, the foreign-amount row is left out and only the
            // exchange rate is shown.
            if (!isCrossBorderPostPayEnhancement){
                list.add(
                    PaySuccessBean(
                        getString("dialog.cross.payment.foreign.amount", R.string.dialog_foreign_amount_key),
                        foreignAmount
                    )
                )
            }
            list.add(
                PaySuccessBean(
                    getString("dialog.cross.payment.exchange.rates", R.string.dialog_exchange_rates_key),
                    foreignCurrency
                )
            )
            list.add(
                PaySuccessBean(
                    getString("scan_pay_result.label.duitnow_ref_no", R.string.payment_pay_result_duitnow_no),
                    merchantOrderId
                )
            )
        }
        // A null or empty details string adds no row.
        if (paymentDetails != null && paymentDetails.isNotEmpty())
            list.add(
                PaySuccessBean(
                    getString("payment.result.pay_details", R.string.payment_pay_details),
                    paymentDetails
                )
            )
        // Kept in a variable so the cross-border case below can move this same row object.
        val paySuccessTime =
            PaySuccessBean(
                getString("tpa_ppu_.pay_result.time", R.string.payment_pay_sesult_time),
                TimeUtils.stampToDate(time, "dd/MM/yyyy HH:mm:ss")
            )
        list.add(paySuccessTime)
        list.add(
            PaySuccessBean(
                getString("tpa_ppu_.pay_result.eWalletReferenceNo", R.string.payment_pay_result_wallet_no),
                eWalletReferenceNo
            )
        )
        list.add(
            PaySuccessBean(
                getString("tpa_ppu_.pay_result.paymethod", R.string.payment_method),
                payMethod,
                if (isGoPlus) R.drawable.payment_setting_goplus_icon else -1
            )
        )

        // With the cross-border enhancement the payment time is shown third
        if (bizType == "DNW_QR_CB" && isCrossBorderPostPayEnhancement){
            // After removal, index 2 puts the time right after the merchant and transaction-type
            // rows. Without a details row the order becomes: merchant, type, time, exchange rate,
            // reference, wallet reference, pay method.
            list.remove(paySuccessTime)
            list.add(2, paySuccessTime)
        }
        return list
    }

    /**
     * Looks up remote copy text by key and passes the bundled string resource alongside it.
     */
    private fun getString(key: String, localKey: Int): String{
        return TNGLanguageStoreManager.getCopyWritingString(
            key,
            localKey
        )
    }

    /**
     * Creates the DuitNow order on viewModelScope and, on success, moves straight on to the
     * cashier main step. Loading is shown before the repository call and hidden after it, whatever
     * the outcome.
     */
    private fun startCreateDuitnowOrder(
        cashierPaymentType: CashierPaymentType,
        paymentOrder: CashierOrderModel,
    ) {
        // Sets the fallback display amount from the order's cents before the request; an empty
        // amount leaves any earlier value in place.
        if (!paymentOrder.paymentOrder?.amount.isNullOrEmpty()) {
            orderAmount = TngMoneyUtils.formatDisplay(TngMoneyUtils.convertCentToDollar(paymentOrder.paymentOrder?.amount))
        }
        viewModelScope.launch {
            mutableCashierStateData.postValue(CashierStateEvent.ShowLoading)
            val result: CashierResultState<CashierCreateOrderResult>? =
                repository.createDuitnowOrder(paymentOrder)
            mutableCashierStateData.postValue(CashierStateEvent.HideLoading)
            when (result) {
                is CashierResultState.Success -> {
                    // Stamps this view model's payment and NFC types onto the result before it is
                    // passed on to the cashier main step.
                    result.data.paymentType = paymentType
                    result.data.nfcTypeModel = nfcModelType
                    mutableCashierStateData.postValue(
                        CashierStateEvent.TrackDuitnowCreateOrderQuerySuccess(result.data.extendInfo)
                    )
                    // Saved before startCashierMain so that the rate-limit builder can read the
                    // merchant order id later.
                    orderResult = result.data
                    startCashierMain(cashierPaymentType, result.data)
                }

                is CashierResultState.Error -> {
                    handleCashierFailed(result.failBean)
                }

                is CashierResultState.RateLimit -> {
                    handleRateLimit()
                }


                else -> {
                    // Any other outcome, including a null result from the repository, ends here.
                    handleCommonResultNotMatched()
                }
            }
        }
    }

    /**
     * Entry point for the screen's actions. A new payment creates an order first; the cashier-main
     * action reuses an order result the caller already has and does not touch orderResult.
     */
    fun dispatch(viewAction: DuitnowCashierViewAction) {
        when (viewAction) {
            is DuitnowCashierViewAction.GoToDuitnowPayment -> {
                // Must be set before the order is created, because the rate-limit builder reads it
                // even when creation fails.
                cashierOrderModel = viewAction.paymentOrder
                startCreateDuitnowOrder(
                    viewAction.cashierPaymentType,
                    viewAction.paymentOrder
                )
            }

            is DuitnowCashierViewAction.GoToDuitnowCashierMain -> startCashierMain(
                viewAction.cashierPaymentType,
                viewAction.orderResult
            )
        }
    }
}
