/*
 * Runs a fast-payment checkout and reports every outcome as a DynamicViewEvent on one
 * MutableLiveData that the screen observes. cashierMain first posts a loading event, then calls
 * the shared FastPaymentRepository on a background dispatcher and maps the returned
 * PaymentResultState to a matching event on the main thread. startRiskVerify runs a UapWrapper
 * verification and, from its result code, posts either a pay-start event or an error page.
 * buildPaySuccessBean turns cashier attributes into a PaySuccess with labelled result rows chosen
 * by payment type and business type. It falls back to the public bizType and orderAmount fields,
 * so callers should set those before a result is built.
 */
package my.com.dorrevia.payment.scanqr.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.isCrossBorderPostPayEnhancement
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.VerifyListener
import my.com.dorrevia.common.aliservice.verifier.VerifyResult
import my.com.dorrevia.common.internal.opmpaasexpress.processor.UapVerifyResult
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.api.bean.PaymentCashierOrderResult
import my.com.dorrevia.payment.api.tpa.state.DynamicViewEvent
import my.com.dorrevia.payment.api.tpa.state.PaymentResultState
import my.com.dorrevia.payment.api.tpa.state.PaymentType
import my.com.dorrevia.payment.api.viewmodel.IFastPaymentViewModel
import my.com.dorrevia.payment.scanqr.repository.FastPaymentRepository
import my.com.dorrevia.payment.scanqr.repository.PaymentResultLanguage
import org.json.JSONObject

/**
 * The dispatcher given here is used only for the repository call in cashierMain, and it defaults
 * to Dispatchers.IO; event delivery still switches to Dispatchers.Main.
 */
class FastPaymentViewModel (var dispatcher: CoroutineDispatcher = Dispatchers.IO) : ViewModel() , IFastPaymentViewModel{

    /**
     * These public fields are plain mutable state set by callers. buildPaySuccessBean reads
     * bizType when the attributes carry no bizType, and reads orderAmount when the total gives no
     * amount.
     */
    var mExtendInfo = ""
    var bizType = ""
    var amount = ""
    var foreignAmount = ""
    var foreignCurrency = ""
    var exchangeRate = ""
    var merchantName = ""
    var orderAmount = ""

    /**
     * The flag is read once when the view model is built, so a later change to the remote setting
     * is not seen by this instance. The fully qualified name points at the imported top-level
     * property, not at this field.
     */
    private val isCrossBorderPostPayEnhancement : Boolean = my.com.dorrevia.common.aliservice.amcs.isCrossBorderPostPayEnhancement

    /**
     * The repository is shared through getInstance rather than owned by this view model.
     */
    private val fastPaymentRepository:FastPaymentRepository = FastPaymentRepository.getInstance()
    /**
     * One stream carries every event for the screen: loading, cashier results, verification
     * outcomes and error pages.
     */
    internal val fastPaymentLiveDate = MutableLiveData<DynamicViewEvent>()


    /**
     * Shows loading, runs startCashierMain off the main thread, then emits exactly one event
     * chosen by the concrete result state. The bizType parameter shadows the field of the same
     * name inside this method.
     */
    override fun cashierMain(
        topUpScene: String?,
        type: PaymentType,
        orderResult: PaymentCashierOrderResult,
        bizType: String,
        nfcFromOutSide: Boolean
    ) {
        // Assigning value is synchronous and needs the main thread, so loading is shown before the
        // coroutine even starts.
        fastPaymentLiveDate.value = DynamicViewEvent.ShowLoading
        viewModelScope.launch(dispatcher) {
            val cashierResult = fastPaymentRepository.startCashierMain(topUpScene,type,orderResult,bizType,nfcFromOutSide)

            // Success is delivered with a direct assignment; the other branches use postValue,
            // which queues delivery on the main looper even though this block already runs on
            // Main.
            withContext(Dispatchers.Main) {
                if (cashierResult is PaymentResultState.Success) {
                    fastPaymentLiveDate.value = DynamicViewEvent.CashierMainSuccess(cashierResult.data)
                } else if (cashierResult is PaymentResultState.Error) {
                    fastPaymentLiveDate.postValue(DynamicViewEvent.ErrorPage(cashierResult.failBean))
                } else if (cashierResult is PaymentResultState.CurrentLimit) {
                    fastPaymentLiveDate.postValue(DynamicViewEvent.CurrentLimit)
                }else if (cashierResult is PaymentResultState.InsufficientBalance){
                    fastPaymentLiveDate.postValue(DynamicViewEvent.InsufficientBalance(cashierResult.balanceResult,orderResult ,cashierResult.failBean))
                }else if (cashierResult is PaymentResultState.VerifyCancel) {
                    LogUtils.i("startCashierMain VerifyCancel state = ${cashierResult.state}")
                    // The cancel event carries the merchant order id from the incoming order
                    // result, not anything from the cashier response.
                    fastPaymentLiveDate.postValue(DynamicViewEvent.CashierMainCancel(orderResult.merchantOrderId))
                } else if (cashierResult is PaymentResultState.CashierPayQueryPending) {
                    // No query response exists for a pending payment, so the bean is built from a
                    // freshly made CashierRpcResult. Its rows therefore come from that object's
                    // defaults plus the bizType and orderAmount fields.
                    val paySuccess = buildPaySuccessBean(type, CashierRpcResult())
                    fastPaymentLiveDate.postValue(DynamicViewEvent.CashierPayQueryPending(paySuccess))
                }else {
                    // Any state not matched above simply hides the loading indicator, so a new
                    // result type shows no page until a branch is added.
                    fastPaymentLiveDate.postValue(DynamicViewEvent.HideLoading)

                }
            }
        }
    }

    /**
     * The mutable instance itself is returned, so callers can both observe it and post to it.
     */
    override fun getFastPaymentLiveData(): MutableLiveData<DynamicViewEvent> {
        return fastPaymentLiveDate
    }

    /**
     * Starts verification with the security id, which is passed through toValidString first. A
     * verified result resumes payment with the same cashier main result, and any other code
     * becomes an error page. postValue is used because the thread of the listener callback is not
     * fixed here.
     */
    override fun startRiskVerify(
        context: Activity,
        securityId: String?,
        paymentCashierMainResult: PaymentCashierMainResult
    ) {
        UapWrapper.getInstance().startVerify(context, toValidString(securityId),
            object : my.com.dorrevia.common.aliservice.verifier.VerifyListener {
                override fun onResult(verifyResult: my.com.dorrevia.common.aliservice.verifier.VerifyResult) {
                    // handleVerifyResult fills in and returns the same object, so the reassignment
                    // keeps the reference unchanged.
                    var uapVerifyResult = UapVerifyResult()
                    uapVerifyResult = handleVerifyResult(verifyResult, uapVerifyResult)
                    if (uapVerifyResult.isSuccess) {
                        fastPaymentLiveDate.postValue(DynamicViewEvent.CashierPayStart(paymentCashierMainResult))
                    } else {
                        fastPaymentLiveDate.postValue(DynamicViewEvent.ErrorPage(PaymentResultLanguage().getErrorResult(uapVerifyResult.code)))
                    }
                }
            })
    }


    /**
     * Maps the verifier's numeric result onto code, msg and isSuccess. For a result of 3000 with a
     * null message, the outcome is code "3000" with the account-block text as msg. For 1000, only
     * isSuccess is set and code keeps its default.
     */
    private fun handleVerifyResult(
        verifyResult: VerifyResult,
        uapVerifyResult: UapVerifyResult
    ): UapVerifyResult {
        var uapVerifyResult = uapVerifyResult
        // A new provider is made on each call, and its texts are used only as fallback messages.
        val commonProvider = CommonMultiLangProvider()
        // 1000 means the verification passed; other codes map to error results
        when (verifyResult.result) {
            1000 -> {
                uapVerifyResult.isSuccess = true
            }
            1003 -> {
                uapVerifyResult.code = "1003"
                uapVerifyResult.msg = getVerifyMsg(verifyResult, "")
            }
            3000 -> {
                uapVerifyResult.code = "3000"
                uapVerifyResult.msg = getVerifyMsg(verifyResult, commonProvider.accountBlockErrorMsg)
            }
            else -> {
                uapVerifyResult.code = "-5000"
                uapVerifyResult.msg = getVerifyMsg(verifyResult, commonProvider.uapCommonErrorMsg)
            }
        }
        return uapVerifyResult
    }

    /**
     * The verifier's own message wins whenever it is non-null, so an empty message string is kept
     * rather than replaced by the default.
     */
    private fun getVerifyMsg(verifyResult: VerifyResult, defMsg: String): String {
        return verifyResult.message ?: defMsg
    }

    /**
     * Builds the success page model from the cashier attributes. Shared values such as amount,
     * time, ids and channels are read once. DUITNOW_QR and DUITNOW_CB_DYNAMIC payments then get
     * DuitNow rows chosen by bizContext, and all other payment types get a fixed receiver,
     * details, time, reference and method layout. Null attributes still produce a bean, with empty
     * or default values and the field fallbacks.
     */
    internal fun buildPaySuccessBean(
        payMentType: PaymentType,
        cashierRpcResult: CashierRpcResult
    ): PaySuccess {
        val attributes = cashierRpcResult.attributes
        val bizNos = attributes?.bizNos
        // A null or empty list, or null attributes, yields a null bizNo.
        val bizNo = bizNos?.firstOrNull()
        val channels = attributes?.channels
        // The pay method string drives the GoPlus icon check, the tracking event and the method
        // row.
        val payMethod = PaymentUtil.getPayMethod(channels)

        val isCardPay = PaymentUtil.isCardPay(channels)
        val isCreditPay = PaymentUtil.isCreditPay(channels)
        val merchantName = attributes?.merchantName
        val total = attributes?.totalAmount
        // A missing paid time becomes 0 before it is formatted for the time row and the tracking
        // event.
        val paidTime = attributes?.paidTime ?: 0
        val assetOrderId = attributes?.assetOrderId
        val useTopupPay = attributes?.useTopupPay?:false
        val merchantNo = attributes?.merchantNo
        val paymentDetails = attributes?.paymentDetails

        //cross border start
        val foreignAmount = attributes?.foreignAmount

        // The foreign-amount and exchange-rate strings are computed for every call, but only the
        // DNW_QR_DYNAMIC_CB branch uses them.
        val foreignAmountSymbol = PaymentUtil.getFormattedForeignAmount(foreignAmount)
        var bizContext: String? = null
        var foreignCurrency = foreignAmount?.currencyCode
        val exchangeRateStr = attributes?.exchangeRate
        val foreignAmountStr = TngMoneyUtils.formatDisplay(foreignAmount?.amount, true)
        val exchangeRateSymbol = PaymentUtil.getFormattedExchangeRate(exchangeRateStr,foreignCurrency)

        val bizContextStr = attributes?.bizContext
        // The business type comes from the "bizType" key of the JSON held in bizContext. For
        // example, {"bizType":"DNW_QR"} gives "DNW_QR". optString returns an empty string for a
        // missing key, so {} falls through to the bizType field below.
        if (!TextUtils.isEmpty(bizContextStr)) {
            LogUtils.i("startCashierQuery bizContextStr = $bizContextStr")
            val bizContextJson = JSONObject(bizContextStr)
            bizContext = bizContextJson.optString("bizType")
            LogUtils.i("startCashierQuery bizContext = $bizContext")
        }
        if (bizContext == null || bizContext.isEmpty()) {
            bizContext = bizType
        }
        //cross border end

        val paySuccessBean = PaySuccess()
        paySuccessBean.bizType = bizContext
        // When a total is present, cent defaults to 0, while currency code, currency and amount
        // must be non-null here.
        if (null != total) {
            paySuccessBean.cent = total.cent ?: 0
            paySuccessBean.currencyCode = total.currencyCode!!
            paySuccessBean.currency = total.currency!!
            paySuccessBean.amount = total.amount!!
        }

        // The order amount is used when there was no total or when the total amount was an empty
        // string.
        if(paySuccessBean.amount.isEmpty()){
            paySuccessBean.amount = orderAmount
        }
        // The tracking event fires on every build, including the pending path that uses an empty
        // result.
        CleverTapTracker.merchantTransaction(
            merchantName, total?.amount,
            paidTime.toString(), assetOrderId, payMethod
        )


        val paySuccessBeans = ArrayList<PaySuccessBean>()
        // Only the two DuitNow payment types get the bizContext-dependent rows; every other type
        // uses the simpler layout in the else branch.
        if (payMentType == PaymentType.DUITNOW_QR
            || payMentType == PaymentType.DUITNOW_CB_DYNAMIC
        ) {
            val payResult_mmfString =
                TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_paymethod_mmf", my.com.dorrevia.common.R.string.goplus_balance)
            // GoPlus is detected by comparing the displayed pay method with the localized GoPlus
            // balance text, so both must resolve to the same language.
            val isDisplayGoPlus = TextUtils.equals(payMethod, payResult_mmfString)
            paySuccessBeans.add(
                PaySuccessBean(
                    getString("scan_pay_result.label.merchant", R.string.pay_result_merchant),
                    merchantName
                )
            )
            // Each known bizContext adds its own transaction-type rows. An unmatched value adds no
            // type row but still gets merchant, time, reference and method.
            if (bizContext == "DNW_QR_TNGD") {
                paySuccessBeans.add(
                    PaySuccessBean(
                        getString("scan_pay_result.label.transaction_type", R.string.pay_sesult_transaction_type),
                        getString("scan_pay_result.duitnow_onus",R.string.transaction_type_duitnow_onus),
                        my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                    )
                )

            } else if ("DNW_QR" == bizContext || "DNW_QR_DYNAMIC" == bizContext) {
                paySuccessBeans.add(
                    PaySuccessBean(
                        getString("scan_pay_result.label.transaction_type", R.string.pay_sesult_transaction_type),
                        getString("scan_pay_result.duitnow_offus",R.string.transaction_type_duitnow_offus),
                        my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                    )
                )
                paySuccessBeans.add(
                    PaySuccessBean(
                        getString("scan_pay_result.label.duitnow_ref_no", R.string.pay_result_duitnow_no),
                        merchantNo
                    )
                )
            } else if (bizContext == "DNW_QR_DYNAMIC_CB") {
                // With the enhanced cross-border flag, the foreign amount goes onto the bean
                // fields instead of appearing as a row.
                if(isCrossBorderPostPayEnhancement){
                    paySuccessBean.foreignAmount = foreignAmountStr
                    paySuccessBean.foreignCurrency = foreignCurrency
                }
                paySuccessBeans.add(
                    PaySuccessBean(
                        getString("scan_pay_result.label.transaction_type", R.string.pay_sesult_transaction_type),
                        getString("scan_pay_result.duitnow_offus",R.string.transaction_type_duitnow_offus),
                        my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                    )
                )
                if(!isCrossBorderPostPayEnhancement) {
                    paySuccessBeans.add(
                        PaySuccessBean(
                            getString("dialog.cross.payment.foreign.amount", R.string.dialog_foreign_amount_key),
                            foreignAmountSymbol
                        )
                    )
                }
                paySuccessBeans.add(
                    PaySuccessBean(
                        getString("dialog.cross.payment.exchange.rates", R.string.dialog_exchange_rates_key),
                        exchangeRateSymbol
                    )
                )

                paySuccessBeans.add(
                    PaySuccessBean(
                        getString("scan_pay_result.label.duitnow_ref_no", R.string.pay_result_duitnow_no),
                        merchantNo
                    )
                )
            } else if (bizContext == "DNW_QR_DYNAMIC_TNGD") {
                paySuccessBeans.add(
                    PaySuccessBean(
                        getString("scan_pay_result.label.transaction_type", R.string.pay_sesult_transaction_type),
                        ClientHelper.getClient().context.getString(R.string.dynamic_duitnow_qr_tngd),
                        my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                    )
                )
            }

            // The details row is added only for non-null, non-empty details, the same rule
            // TextUtils.isEmpty applies in the other branch.
            if (paymentDetails != null && paymentDetails.isNotEmpty()) {
                paySuccessBeans.add(
                    PaySuccessBean(
                        getString("payment.result.pay_details", R.string.payment_pay_details),
                        paymentDetails
                    )
                )
            }
            // The time row is kept in a variable so the enhanced cross-border layout can move it
            // afterwards.
            val payTimeBean = PaySuccessBean(
                getString("tpa_ppu_.pay_result.time", R.string.payment_pay_sesult_time), TimeUtils.stampToDate(
                    paidTime,
                    "dd/MM/yyyy HH:mm:ss"
                )
            )
            paySuccessBeans.add(payTimeBean)

            paySuccessBeans.add(
                PaySuccessBean(
                    getString("tpa_ppu_.pay_result.eWalletReferenceNo", R.string.payment_pay_result_wallet_no),
                    assetOrderId
                )
            )
            // When the method is not GoPlus, -1 is passed in place of an icon resource.
            paySuccessBeans.add(
                PaySuccessBean(
                    getString("tpa_ppu_.pay_result.paymethod", R.string.payment_method),
                    payMethod, if (isDisplayGoPlus) R.drawable.payment_setting_goplus_icon else -1
                )
            )
            // The enhanced cross-border layout shows the payment time as the third row
            if (bizContext == "DNW_QR_DYNAMIC_CB" && isCrossBorderPostPayEnhancement) {
                // Trace for an enhanced cross-border payment: the rows merchant, type, exchange
                // rate, DuitNow ref, details, time, eWallet ref, method become merchant, type,
                // time, exchange rate, DuitNow ref, details, eWallet ref, method.
                paySuccessBeans.remove(payTimeBean)
                paySuccessBeans.add(2, payTimeBean)
            }

            // The DuitNow layout always sets the blue-button flag, whereas the other layout ties
            // it to useTopupPay.
            paySuccessBean.isBlueBtu = true
            paySuccessBean.isDisplayPPuBanner = !useTopupPay
            paySuccessBean.isCardPay = isCardPay
            paySuccessBean.isDisplayCreditPay = isCreditPay
            paySuccessBean.payMethod = payMethod
            paySuccessBean.isDisplayGoPlus = isDisplayGoPlus
            paySuccessBean.paySuccessBeans = paySuccessBeans
            // A missing bizNo or assetOrderId is stored as an empty string, not null.
            paySuccessBean.requestId = bizNo ?: ""
            paySuccessBean.eWalletNo = assetOrderId ?: ""
            // The raw attributes are kept as a JSON string alongside the rows built from them.
            paySuccessBean.attributes = toValidString(attributes?.toJson())
        } else {
            // The general layout uses the same GoPlus check but labels the first row as receiver
            // instead of merchant.
            val payResult_mmfString =
                TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_paymethod_mmf", my.com.dorrevia.common.R.string.goplus_balance)
            val isDisplayGoPlus = TextUtils.equals(payMethod, payResult_mmfString)
            paySuccessBeans.add(
                PaySuccessBean(
                    TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.revevier", R.string.payment_pay_result_receiver),
                    merchantName
                )
            )
            if (!TextUtils.isEmpty(paymentDetails)) {
                paySuccessBeans.add(
                    PaySuccessBean(
                        TNGLanguageStoreManager.getCopyWritingString("payment.result.pay_details", R.string.payment_pay_details),
                        paymentDetails
                    )
                )
            }
            paySuccessBeans.add(
                PaySuccessBean(
                    TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.time", R.string.payment_pay_sesult_time),
                    TimeUtils.stampToDate(
                        paidTime,
                        "dd/MM/yyyy HH:mm:ss"
                    )
                )
            )

            paySuccessBeans.add(
                PaySuccessBean(
                    TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.eWalletReferenceNo", R.string.payment_pay_result_wallet_no),
                    assetOrderId
                )
            )
            paySuccessBeans.add(
                PaySuccessBean(
                    TNGLanguageStoreManager.getCopyWritingString("tpa_ppu_.pay_result.paymethod", R.string.payment_method),
                    payMethod, if (isDisplayGoPlus) R.drawable.payment_setting_goplus_icon else -1
                )
            )

            // Here the blue button follows useTopupPay, and paymentDetails is also copied onto the
            // bean, which the DuitNow branch does not do.
            paySuccessBean.isBlueBtu = useTopupPay
            paySuccessBean.isDisplayPPuBanner = !useTopupPay
            paySuccessBean.isCardPay = isCardPay
            paySuccessBean.isDisplayCreditPay = isCreditPay
            paySuccessBean.payMethod = payMethod
            paySuccessBean.isDisplayGoPlus = isDisplayGoPlus
            paySuccessBean.paySuccessBeans = paySuccessBeans
            paySuccessBean.requestId = bizNo ?: ""
            paySuccessBean.eWalletNo = assetOrderId ?: ""
            paySuccessBean.paymentDetails = paymentDetails ?: ""
            paySuccessBean.attributes = toValidString(attributes?.toJson())
        }

        return paySuccessBean
    }

    /**
     * Passes the copy key and its fallback resource id straight to TNGLanguageStoreManager, which
     * keeps the long row-building calls shorter.
     */
    private fun getString(key: String, default:Int): String {
        return TNGLanguageStoreManager.getCopyWritingString(key, default)
    }

}
