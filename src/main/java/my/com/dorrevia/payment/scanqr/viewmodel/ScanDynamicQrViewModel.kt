/*
 * Drives a dynamic DuitNow QR payment from order creation to the result screen and publishes each
 * outcome as a DynamicViewEvent on dynamicQrLiveDate. The usual path is dispatch(GoToPayment),
 * then startCreateOrder, startCashierMain, startCashierPay and startCashierQuery. Each of those
 * four calls the repository on the IO dispatcher, then switches back to the main dispatcher to
 * branch on the returned PaymentResultState. Query results that succeed or stay pending become a
 * PaySuccess through buildPaySuccessBean, and a rate-limited query may use
 * buildPaySuccessBeanForPayQueryRateLimit, which reads only state cached earlier in the flow. That
 * cache comes from setIntentData, updateBizType, order creation and cashier main, so setIntentData
 * and updateBizType must run before createOrder and the payment steps. A 3DS redirect pauses the
 * flow, which continues through startPayQueryAfterVerify3ds or ends through verify3dsFailed.
 */
package my.com.dorrevia.payment.scanqr.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.isCrossBorderPostPayEnhancement
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.model.CashierRedirectInfo
import my.com.dorrevia.common.model.PaySuccessBean
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.api.bean.PaymentCashierOrderResult
import my.com.dorrevia.payment.api.bean.PaymentDynamicOrder
import my.com.dorrevia.payment.api.bean.PaymentOrder
import my.com.dorrevia.payment.api.common.getPayFailResult
import my.com.dorrevia.payment.api.tpa.state.DynamicDuitNowQrViewAction
import my.com.dorrevia.payment.api.tpa.state.DynamicViewEvent
import my.com.dorrevia.payment.api.tpa.state.PaymentResultState
import my.com.dorrevia.payment.api.tpa.state.PaymentType
import my.com.dorrevia.payment.api.viewmodel.IScanDynamicQrViewModel
import my.com.dorrevia.payment.common.repository.CashierResultLanguage
import my.com.dorrevia.payment.scanqr.repository.PaymentChannelRepository
import my.com.dorrevia.payment.scanqr.repository.PaymentResultLanguage
import org.json.JSONObject

/**
 * Holds the state of one scan-and-pay session and implements the IScanDynamicQrViewModel members
 * marked override below. All work runs in viewModelScope, so repository calls still in progress
 * are cancelled when the ViewModel is cleared.
 */
class ScanDynamicQrViewModel constructor(
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(),IScanDynamicQrViewModel{
    /**
     * Repository calls run on ioDispatcher and their results are handled on mainDispatcher. They
     * default to Main and IO, and the constructor accepts other dispatchers.
     */
    private val mainDispatcher = mainDispatcher
    private val ioDispatcher = ioDispatcher

    /**
     * Stored by startCreateOrder only when the rate-limit contingency flag is off, which is the
     * same case in which buildPaySuccessBeanForPayQueryRateLimit is called; that method reads its
     * merchantOrderId for the reference-number row.
     */
    var cashierOrderResult: PaymentCashierOrderResult? = null
    /**
     * Last cashier-main result, stored by startCashierMain on success and again by
     * startCashierPay; the rate-limit result takes its amount, currency and merchant name from
     * here.
     */
    var paymentCashierMainResult: PaymentCashierMainResult? = null
    /**
     * Filled from login storage in setIntentData and sent as the userId of every order built by
     * createOrder; it stays empty until setIntentData runs.
     */
    private var userId = ""
    /**
     * JSON text of extra order data. setIntentData reads named keys from it, and createOrder
     * copies all of its keys into the order's extendInfo before overriding three of them.
     */
    var mExtendInfo = ""
    var amount = ""
    /**
     * Foreign amount in dollars as read from mExtendInfo. createOrder sends it in cents, and the
     * rate-limit result shows it formatted next to foreignCurrency.
     */
    var foreignAmount = ""
    var foreignCurrency = ""
    /**
     * Read from the merchantId key of mExtendInfo and sent as the order's merchantId.
     */
    private var mid = ""
    /**
     * Read from mExtendInfo and written back into extendInfo under the same key, replacing
     * whatever value the parsed JSON carried.
     */
    private var cacheKey = ""
    var exchangeRate = ""
    var merchantName = ""
    /**
     * Display form of the order amount, set by startCreateOrder from the cents value;
     * buildPaySuccessBean uses it when the cashier result carries no total amount.
     */
    var orderAmount = ""
    /**
     * Read once when the ViewModel is created, so a later change of the flag does not affect this
     * instance. When true, the cross-border foreign amount goes into PaySuccess fields and the
     * payment time row moves up; when false, the foreign amount is a result row.
     */
    private val isCrossBorderPostPayEnhancement =my.com.dorrevia.common.aliservice.amcs.isCrossBorderPostPayEnhancement

    /**
     * Counts re-queries made after CashierPayQueryAgain results. It is only ever incremented, so
     * the limit in maxCount applies across every query this instance makes, not per call of
     * startCashierQuery.
     */
    internal var count = 0
    internal var maxCount = 15

    /**
     * Shared repository instance that performs the create-order, cashier-main, cashier-pay and
     * pay-query requests.
     */
    private var repository: PaymentChannelRepository = PaymentChannelRepository.getInstance()

    /**
     * Business type of the scanned QR, changed only through updateBizType. It goes into the
     * created order and the cashier-main request, serves as the fallback in buildPaySuccessBean
     * and decides the cross-border rows of the rate-limit result.
     */
    override var bizType: String = ""
        private set
    /**
     * Single channel for every UI event. Most events use postValue, which delivers on the main
     * thread and, when several are posted before delivery, keeps only the last; the few uses of
     * value deliver at once and need the main thread.
     */
    override val dynamicQrLiveDate: MutableLiveData<DynamicViewEvent> = MutableLiveData()



    /**
     * Turns a cashier RPC result into the PaySuccess for the result page: amount, display flags
     * and an ordered list of label/value rows. DuitNow types get rows chosen by bizType, while any
     * other type gets a fixed receiver, details, time, reference and method list and returns
     * early. A malformed bizContext makes JSONObject throw, as does a null currencyCode, currency
     * or amount inside totalAmount; the success branch of startCashierQuery catches such
     * exceptions and shows an error page.
     */
    internal fun buildPaySuccessBean(
        type: PaymentType,
        cashierResult: CashierRpcResult
    ): PaySuccess {

        //商户名称
        val merchantName: String?
        //商户订单号
        val refNo: String?
        //钱包订单号
        val walletNo: String?
        //交易时间
        val paymentTime: Long
        //如果显示百分紫色刷卡tips
        val isBlueBtuTips: Boolean
        //支付方式
        val payMethod: String
        //GoPlus支付
        val isGoplus: Boolean
        //PPU
        val isDisplayPPU: Boolean
        //RequestId
        val requestId: String?
        val paySuccessBeanList: MutableList<PaySuccessBean> =
            mutableListOf()
        //信用卡
        val isCreditPay: Boolean
        val cardPay: Boolean
        // When attributes is null, every value read directly from it below is null, 0 or false,
        // and bizType falls back to this.bizType.
        val attributes = cashierResult.attributes
        val bizNoList = attributes?.bizNos
        // A null or empty list gives a null requestId.
        requestId = bizNoList?.firstOrNull()
        val channelList: List<CashierChannel>? =
            attributes?.channels
        //支付方式
        payMethod = PaymentUtil.getPayMethod(channelList)
        //信用卡支付
        cardPay = PaymentUtil.isCardPay(channelList)
        //信用卡支付
        isCreditPay = PaymentUtil.isCreditPay(channelList)
        merchantName = attributes?.merchantName
        //交易时间
        paymentTime = attributes?.paidTime ?: 0
        walletNo = attributes?.assetOrderId
        val useTopupPay = attributes?.useTopupPay ?: false
        refNo = attributes?.merchantNo
        val paymentDetails = attributes?.paymentDetails
        val bizContextStr = attributes?.bizContext
        // Two forms of the foreign amount are kept: the PaymentUtil-formatted one is used for the
        // result row when the enhancement flag is off, and the TngMoneyUtils-formatted bare amount
        // goes into paySuccess.foreignAmount when it is on.
        val foreignAmount = PaymentUtil.getFormattedForeignAmount(attributes?.foreignAmount)
        val foreignCurrency = attributes?.foreignAmount?.currencyCode
        val transactionCurrencyAmount = attributes?.foreignAmount?.amount
        val formatForeignAmount = TngMoneyUtils.formatDisplay(transactionCurrencyAmount, true)
        val rate = attributes?.exchangeRate
        val currencyCode = attributes?.foreignAmount?.currencyCode
        // Exchange rate text is built from the raw rate and the foreign currency code; the same
        // text is used for the rate row in the cross-border case.
        val exchangeRates = PaymentUtil.getFormattedExchangeRate(rate, currencyCode)
        var bizType: String? = null
        // bizType from the response is preferred. For example, a bizContext of
        // {"bizType":"DNW_QR_DYNAMIC_CB"} yields that value, while an empty string skips parsing
        // entirely.
        if (!TextUtils.isEmpty(bizContextStr)) {
            LogUtils.i("startCashierQuery bizContextStr = $bizContextStr")
            val obj = JSONObject(bizContextStr)
            bizType = obj.optString("bizType")
            LogUtils.i("startCashierQuery bizContext = $bizType")
        }
        // optString returns an empty string when the key is absent, so both a missing key and an
        // empty value fall back to the bizType set through updateBizType.
        bizType = bizType.takeIf { !it.isNullOrEmpty() } ?: this.bizType
        val paySuccess = PaySuccess()
        paySuccess.bizType = bizType
        //交易金额
        val totalAmount = attributes?.totalAmount
        // Amount fields are copied only when totalAmount is present; cent defaults to 0, and the
        // other three fields are required to be non-null.
        if (totalAmount != null) {
            //货币
            paySuccess.cent = totalAmount.cent ?: 0
            paySuccess.currencyCode = totalAmount.currencyCode!!
            paySuccess.currency = totalAmount.currency!!
            paySuccess.amount = totalAmount.amount!!
        }
        // When the response had no total amount, the order amount formatted in startCreateOrder is
        // shown instead, so a result built from an empty response still displays what the user
        // entered.
        if (paySuccess.amount.isEmpty()) {
            paySuccess.amount = orderAmount
        }

        // Sent on every call, before the type branch; paymentTime goes as its decimal string,
        // which is "0" when paidTime is missing.
        CleverTapTracker.merchantTransaction(merchantName,totalAmount?.amount, paymentTime.toString(),
            walletNo,payMethod)

        // DuitNow types build bizType-specific rows and fall through to the shared field
        // assignments after the when; every other type fills and returns its own PaySuccess inside
        // the else branch.
        when (type) {
            PaymentType.DUITNOW_QR, PaymentType.DUITNOW_CB_DYNAMIC -> {
                //Duitnow支付
                //Go+
                isGoplus = TextUtils.equals(
                    payMethod,
                    TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_paymethod_mmf",
                        my.com.dorrevia.common.R.string.goplus_balance
                    )
                )
                //PPU账户
                isDisplayPPU = !useTopupPay
                //Sesult列表
                paySuccessBeanList.add(
                    PaySuccessBean(
                        getString(
                            "scan_pay_result.label.merchant",
                            my.com.dorrevia.payment.R.string.pay_result_merchant
                        ), merchantName
                    )
                )
                // Adds the transaction-type row and any bizType-specific rows; a bizType matching
                // none of these cases adds no transaction-type row at all.
                when (bizType) {
                    "DNW_QR_TNGD" -> {
                        //交易类型	DUITNOW ONUS
                        paySuccessBeanList.add(
                            PaySuccessBean(
                                getString(
                                    "scan_pay_result.label.transaction_type",
                                    my.com.dorrevia.payment.R.string.pay_sesult_transaction_type
                                ),
                                getString(
                                    "scan_pay_result.duitnow_onus",
                                    R.string.transaction_type_duitnow_onus
                                ),
                                my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                            )
                        )
                    }
                    "DNW_QR_DYNAMIC_CB" -> {
                        //外卡交易
                        if(isCrossBorderPostPayEnhancement){
                            // With the enhancement on, the foreign amount is carried as separate
                            // PaySuccess fields rather than as a list row.
                            paySuccess.foreignAmount = formatForeignAmount
                            paySuccess.foreignCurrency = foreignCurrency
                        }
                        //Transaction Type
                        paySuccessBeanList.add(
                            PaySuccessBean(
                                getString(
                                    "scan_pay_result.label.transaction_type",
                                    my.com.dorrevia.payment.R.string.pay_sesult_transaction_type
                                ),
                                getString(
                                    "scan_pay_result.duitnow_offus",
                                    R.string.transaction_type_duitnow_offus
                                ),
                                my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                            )
                        )
                        // With the enhancement off, the foreign amount appears as its own row
                        // directly after the transaction type.
                        if(!isCrossBorderPostPayEnhancement) {
                            //外卡交易
                            //外币金额
                            paySuccessBeanList.add(
                                PaySuccessBean(
                                    getString(
                                        "dialog.cross.payment.foreign.amount",
                                        R.string.dialog_foreign_amount_key
                                    ), foreignAmount
                                )
                            )
                        }
                        //汇率
                        paySuccessBeanList.add(
                            PaySuccessBean(
                                getString(
                                    "dialog.cross.payment.exchange.rates",
                                    R.string.dialog_exchange_rates_key
                                ), exchangeRates
                            )
                        )
                        //商户订单号
                        paySuccessBeanList.add(
                            PaySuccessBean(
                                getString(
                                    "scan_pay_result.label.duitnow_ref_no",
                                    R.string.pay_result_duitnow_no
                                ), refNo
                            )
                        )
                    }
                    "DNW_QR",
                    "DNW_QR_DYNAMIC" -> {
                        //交易类型
                        paySuccessBeanList.add(
                            PaySuccessBean(
                                getString(
                                    "scan_pay_result.label.transaction_type",
                                    my.com.dorrevia.payment.R.string.pay_sesult_transaction_type
                                ),
                                getString(
                                    "scan_pay_result.duitnow_offus",
                                    R.string.transaction_type_duitnow_offus
                                ),
                                my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                            )
                        )

                        //商户订单号
                        paySuccessBeanList.add(
                            PaySuccessBean(
                                getString(
                                    "scan_pay_result.label.duitnow_ref_no",
                                    R.string.pay_result_duitnow_no
                                ), refNo
                            )
                        )
                    }
                    "DNW_QR_DYNAMIC_TNGD",
                    "NFC_PAYMENT" -> {
                        // Unlike the other rows, the value text here comes straight from the app's
                        // string resource rather than through the copy-writing lookup.
                        paySuccessBeanList.add(
                            PaySuccessBean(
                                getString(
                                    "scan_pay_result.label.transaction_type",
                                    my.com.dorrevia.payment.R.string.pay_sesult_transaction_type
                                ),
                                ClientHelper.getClient().context.getString(
                                    R.string.dynamic_duitnow_qr_tngd
                                ),
                                my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                            )
                        )
                    }

                }
                // The payment details row is added only for non-empty details.
                if (!paymentDetails.isNullOrEmpty()) {
                    //付款详情
                    paySuccessBeanList.add(
                        PaySuccessBean(
                            getString(
                                "payment.result.pay_details",
                                my.com.dorrevia.payment.R.string.payment_pay_details
                            ), paymentDetails
                        )
                    )
                }


                //交易时间
                val paySuccessBean = PaySuccessBean(
                    getString(
                        "tpa_ppu_.pay_result.time",
                        my.com.dorrevia.payment.R.string.payment_pay_sesult_time
                    ),
                    TimeUtils.stampToDate(
                        paymentTime,
                        "dd/MM/yyyy HH:mm:ss"
                    )
                )
                // The time row is kept in a variable so that the cross-border reordering below can
                // remove and reinsert this same entry.
                paySuccessBeanList.add(paySuccessBean)

                //eWallet参考号
                paySuccessBeanList.add(
                    PaySuccessBean(
                        getString(
                            "tpa_ppu_.pay_result.eWalletReferenceNo",
                            my.com.dorrevia.payment.R.string.payment_pay_result_wallet_no
                        ), walletNo
                    )
                )
                //支付方式
                paySuccessBeanList.add(
                    PaySuccessBean(
                        getString(
                            "tpa_ppu_.pay_result.paymethod",
                            my.com.dorrevia.payment.R.string.payment_method
                        ), payMethod,
                        if (isGoplus) R.drawable.payment_setting_goplus_icon else -1
                    )
                )
                //CB将交易时间单独拿出重新放置列表
                if(bizType == "DNW_QR_DYNAMIC_CB" && isCrossBorderPostPayEnhancement){
                    // Moves the time row to index 2. For DNW_QR_DYNAMIC_CB with the enhancement
                    // on, the list is merchant, type, exchange rate, reference, optional details,
                    // time, wallet no, method; after the move it becomes merchant, type, time,
                    // exchange rate, reference, details, wallet no, method.
                    paySuccessBeanList.remove(paySuccessBean)
                    paySuccessBeanList.add(2,paySuccessBean)
                }
            }

            else -> {
                //PPU支付
                //Go+
                isGoplus = TextUtils.equals(
                    payMethod,
                    TNGLanguageStoreManager.getCopyWritingString(
                        "tpa_ppu_paymethod_mmf",
                        my.com.dorrevia.common.R.string.goplus_balance
                    )
                )
                //PPU账户
                isDisplayPPU = !useTopupPay
                // On this path the blue button tips follow useTopupPay, while the PPU banner shows
                // only when top-up pay was not used.
                isBlueBtuTips = useTopupPay
                //Sesult列表
                paySuccessBeanList.add(
                    PaySuccessBean(
                        TNGLanguageStoreManager.getCopyWritingString(
                            "tpa_ppu_.pay_result.revevier",
                            my.com.dorrevia.payment.R.string.payment_pay_result_receiver
                        ), merchantName
                    )
                )
                //付款详情
                if (!TextUtils.isEmpty(paymentDetails)) {
                    // The details row is added only when paymentDetails is non-empty.
                    paySuccessBeanList.add(
                        PaySuccessBean(
                            getString(
                                "payment.result.pay_details",
                                my.com.dorrevia.payment.R.string.payment_pay_details
                            ), paymentDetails
                        )
                    )
                }
                //交易时间
                paySuccessBeanList.add(
                    PaySuccessBean(
                        TNGLanguageStoreManager.getCopyWritingString(
                            "tpa_ppu_.pay_result.time",
                            my.com.dorrevia.payment.R.string.payment_pay_sesult_time
                        ),
                        TimeUtils.stampToDate(
                            paymentTime,
                            "dd/MM/yyyy HH:mm:ss"
                        )
                    )
                )
                //eWallet参考号
                paySuccessBeanList.add(
                    PaySuccessBean(
                        TNGLanguageStoreManager.getCopyWritingString(
                            "tpa_ppu_.pay_result.eWalletReferenceNo",
                            my.com.dorrevia.payment.R.string.payment_pay_result_wallet_no
                        ), walletNo
                    )
                )
                //支付方式
                paySuccessBeanList.add(
                    PaySuccessBean(
                        TNGLanguageStoreManager.getCopyWritingString(
                            "tpa_ppu_.pay_result.paymethod",
                            my.com.dorrevia.payment.R.string.payment_method
                        ), payMethod,
                        if (isGoplus) R.drawable.payment_setting_goplus_icon else -1
                    )
                )

                // This branch returns here, so unlike the DuitNow path it also sets
                // paySuccess.paymentDetails and takes isBlueBtu from useTopupPay.
                paySuccess.requestId = requestId ?: ""
                paySuccess.eWalletNo = walletNo ?: ""
                paySuccess.isBlueBtu = isBlueBtuTips
                paySuccess.isDisplayPPuBanner = isDisplayPPU
                paySuccess.isCardPay = cardPay
                paySuccess.isDisplayCreditPay = isCreditPay
                paySuccess.payMethod = payMethod
                paySuccess.isDisplayGoPlus = isGoplus
                paySuccess.paySuccessBeans = paySuccessBeanList
                paySuccess.paymentDetails = paymentDetails ?: ""
                paySuccess.attributes = attributes?.toJson().toValidString()
                return paySuccess
            }
        }

        // Reached only by the DuitNow types. isBlueBtu is set to true regardless of useTopupPay,
        // and paymentDetails is not copied into its field, only into a row.
        paySuccess.requestId = requestId ?: ""
        paySuccess.eWalletNo = walletNo ?: ""
        paySuccess.isBlueBtu = true
        paySuccess.isDisplayPPuBanner = isDisplayPPU
        paySuccess.isCardPay = cardPay
        paySuccess.isDisplayCreditPay = isCreditPay
        paySuccess.payMethod = payMethod
        paySuccess.isDisplayGoPlus = isGoplus
        paySuccess.paySuccessBeans = paySuccessBeanList
        paySuccess.attributes = attributes?.toJson().toValidString()
        return paySuccess
    }

    /**
     * Builds a pending-result PaySuccess without any query response, for a pay query that hit rate
     * limiting while the contingency flag is off. It reads only cached state:
     * paymentCashierMainResult for amount and merchant, bizType and the intent-derived foreign
     * values for cross-border rows, and cashierOrderResult for the reference number. Any of those
     * left unset simply drops its rows.
     */
    internal fun buildPaySuccessBeanForPayQueryRateLimit(): PaySuccess {
        val paySuccess = PaySuccess()
        val paySuccessBeanList: MutableList<PaySuccessBean> = mutableListOf()

        // Without a cached cashier-main result, no amount is set, the pending banner flag stays
        // unset, and neither the merchant row nor the transaction-type row is added.
        paymentCashierMainResult?.let {
            //货币
            paySuccess.cent = it.cent ?: 0
            paySuccess.currencyCode = it.currencyCode.toValidString()
            paySuccess.currency = it.currency.toValidString()
            paySuccess.amount = it.amount.toValidString()
            paySuccess.isDisplayRateLimitPendingBanner = true

            //Sesult列表
            paySuccessBeanList.add(
                PaySuccessBean(
                    getString(
                        "scan_pay_result.label.merchant",
                        my.com.dorrevia.payment.R.string.payment_pay_result_merchant
                    ), it.merchantName.toValidString()
                )
            )

            //交易类型
            paySuccessBeanList.add(
                PaySuccessBean(
                    getString(
                        "scan_pay_result.label.transaction_type",
                        my.com.dorrevia.payment.R.string.payment_pay_result_transaction_type
                    ),
                    getString(
                        "scan_pay_result.duitnow_offus",
                        R.string.payment_transaction_type_duitnow_offus
                    ),
                    my.com.dorrevia.common.R.drawable.transfer_result_duitnow_logo
                )
            )
        }

        // Cross-border rows depend on this.bizType here, since no response bizContext is
        // available, and use the foreign values read by setIntentData.
        if (bizType == "DNW_QR_DYNAMIC_CB") {
            //外币金额
            paySuccessBeanList.add(
                PaySuccessBean(
                    getString(
                        "dialog.cross.payment.foreign.amount",
                        R.string.dialog_foreign_amount_key
                    ), TngMoneyUtils.formatDisplay(foreignAmount) + " " + foreignCurrency
                )
            )

            //汇率
            paySuccessBeanList.add(
                PaySuccessBean(
                    getString(
                        "dialog.cross.payment.exchange.rates",
                        R.string.dialog_exchange_rates_key
                    ),
                    PaymentUtil.getFormattedExchangeRate(
                        exchangeRate.toValidString(),
                        foreignCurrency.toValidString()
                    )
                )
            )
        }

        // The reference-number row needs the order result cached by startCreateOrder; a flow that
        // enters at GoToCashierMainPayment has none cached, so it gets no such row.
        cashierOrderResult?.let {
            //商户订单号
            paySuccessBeanList.add(
                PaySuccessBean(
                    getString(
                        "scan_pay_result.label.duitnow_ref_no",
                        R.string.payment_pay_result_duitnow_no
                    ),
                    it.merchantOrderId.toValidString()
                )
            )
        }

        paySuccess.paySuccessBeans = paySuccessBeanList

        return paySuccess
    }

    /**
     * Every label lookup goes through the copy-writing store by key, with the given string
     * resource as the local fallback text.
     */
    private fun getString(key: String, localKey: Int): String{
        return TNGLanguageStoreManager.getCopyWritingString(key,localKey)
    }

    /**
     * 处理3ds重定向
     */
    internal fun handleRedirectTo3ds(
        redirectInfo: CashierRedirectInfo?,
        cashierOrderId: String,
    ) {
        // A redirect result without redirect info cannot proceed to 3DS, so it is reported as an
        // error page built from the CARD_RELOAD_FAIL code; otherwise the UI is told to open the
        // 3DS page for this cashier order.
        if (redirectInfo == null) {
            // UI 异常
            val payFailBean = getPayFailResult(CashierResultLanguage(), "CARD_RELOAD_FAIL")
            dynamicQrLiveDate.postValue(DynamicViewEvent.ErrorPage(payFailBean))
        } else {
            dynamicQrLiveDate.postValue(DynamicViewEvent.RedirectTo3ds(redirectInfo, cashierOrderId))
        }
    }

    /**
     * Builds the extra parameters sent with a blue-tap cashier pay. For example, nfcFromOutSide
     * true, allowNFCFastPayment false, showNFCFastPaymentToggle true and toggleState true give
     * bizType=NFC_PAYMENT, nfcTapMode=NFC_EXT_PAYMENT, allowNFCFastPayment=false and
     * enableNFCFastPayment=true.
     */
    private fun makeBlueTapParams(cashierMainResult: PaymentCashierMainResult): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["bizType"] = "NFC_PAYMENT"

        // Only an explicit true selects the external tap mode; false or a missing attribute
        // selects the internal one.
        val nfcTapMode = if (cashierMainResult?.attributes?.nfcFromOutSide == true){
            "NFC_EXT_PAYMENT"
        } else {
            "NFC_INT_PAYMENT"
        }

        params["nfcTapMode"] = nfcTapMode

        // Values are sent as the strings "true" or "false"; a missing attribute counts as false.
        params["allowNFCFastPayment"] = "${cashierMainResult?.attributes?.allowNFCFastPayment == true}"
        // enableNFCFastPayment is included only when the toggle is shown, so when it is hidden the
        // key is absent instead of false.
        if (cashierMainResult?.attributes?.showNFCFastPaymentToggle == true) {
            params["enableNFCFastPayment"] = "${cashierMainResult?.attributes?.toggleState == true}"
        }
        // toMap returns a read-only copy, so the mutable builder map does not leak out.
        return params.toMap()
    }

    /**
     * 启动支付
     */
    internal fun startCashierMain(
        topUpScene: String?,
        type: PaymentType,
        createOrderResult: PaymentCashierOrderResult,
    ) {
        // Set with value rather than postValue so that loading shows immediately; this needs a
        // main-thread caller, which the call from startCreateOrder inside
        // withContext(mainDispatcher) is.
        dynamicQrLiveDate.value = DynamicViewEvent.ShowLoading
        // The cashier-main request runs on the IO dispatcher, and its result is handled back on
        // the main dispatcher.
        viewModelScope.launch(ioDispatcher) {
            val state =
                repository.startCashierMain(topUpScene, type, createOrderResult, bizType)
            withContext(mainDispatcher) {
                when (state) {
                    is PaymentResultState.Success -> {
                        // normal cashier_main response, call pay immediately
                        paymentCashierMainResult = state.data
                        // On success the result is cached for the rate-limit builder and paid
                        // straight away with finishedPaymentRiskChallenge false, without the
                        // fast-payment confirmation that cashierMainConfirm applies.
                        startCashierPay(type,false, state.data)
                    }
                    is PaymentResultState.Error -> {
                        // Error states carry a ready-made fail bean, which is passed unchanged to
                        // the error page.
                        dynamicQrLiveDate.postValue(DynamicViewEvent.ErrorPage(state.failBean))
                    }
                    is PaymentResultState.CurrentLimit -> {
                        // 触发限流
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CurrentLimit)
                    }
                    is PaymentResultState.CoolingOffPeriod -> {
                        // 触发冷静期
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CoolingOffPeriod)
                    }
                    is PaymentResultState.InsufficientBalance -> {
                        //余额不足
                        dynamicQrLiveDate.postValue(
                            DynamicViewEvent.InsufficientBalance(
                                balanceResult = state.balanceResult,
                                cashierOrderResult = createOrderResult,
                                failBean = state.failBean)
                        )
                    }
                    is PaymentResultState.VerifyCancel -> {
                        //取消支付
                        LogUtils.i("startCashierMain VerifyCancel state = ${state.state}")
                        // A cancelled verification reports the merchant order id of the created
                        // order so the UI can tell which order was abandoned.
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CashierMainCancel(createOrderResult.merchantOrderId))
                    }
                    is PaymentResultState.CashierPayQueryPending -> {
                        // Pending here has no pay response, so the bean is built from an empty
                        // result: amount falls back to orderAmount and bizType to this.bizType.
                        val paySuccess = buildPaySuccessBean(type, CashierRpcResult())
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CashierPayQueryPending(paySuccess))
                    }
                    else -> {
                        // TODO HANDLE ERROR
                       dynamicQrLiveDate.postValue(DynamicViewEvent.HideLoading)
                    }
                }
            }
        }
    }

    /**
     * 获取订单信息
     */
    internal fun startCashierQuery(
        type: PaymentType,
        cashierOrderId: String,
        is3dsVerified: Boolean
    ) {
        // Polls the pay result of a cashier order and maps each state to a UI event. It calls
        // itself again while the response asks for another query and count is below maxCount, so a
        // payment can end in success, pending, error, rate limit or a 3DS redirect.
        viewModelScope.launch(ioDispatcher) {
            val state = repository.startCashierPayQuery(type, cashierOrderId, is3dsVerified)
            withContext(mainDispatcher) {
                when (state) {
                    is PaymentResultState.Success -> {
                        //支付成功
                        try {
                            // Building the bean can throw on malformed response data; the catch
                            // below then shows the generic error result instead of a success page.
                            val paySuccess = buildPaySuccessBean(type,state.data)
                            dynamicQrLiveDate.postValue(DynamicViewEvent.PaymentSuccess(paySuccess))
                        } catch (e: Exception) {
                            // The exception is logged, and the error page is built from
                            // getErrorResult with no error code.
                            LogUtils.i("startCashierQuery e = $e")
                            System.out.print("startCashierQuery e = $e")
                            val fallbackPayFailBean: PayFailBean =
                                PaymentResultLanguage().getErrorResult(null)
                            dynamicQrLiveDate.postValue(DynamicViewEvent.ErrorPage(fallbackPayFailBean))
                        }
                    }
                    is PaymentResultState.CashierPayQueryAgain -> {
                        //继续请求订单状态
                        if (state.data.attributes!!.queryAgain && count < maxCount) {
                            // Starts another query and counts it. With maxCount 15 and count
                            // starting at 0, at most 15 further queries are launched before a
                            // queryAgain result is shown as pending. count++ runs before the new
                            // query's result returns to the main dispatcher, so the next check
                            // sees the new count.
                            startCashierQuery(type, cashierOrderId, is3dsVerified)
                            count ++
                        } else {
                            // Once re-querying stops, whether because the server no longer asks
                            // for it or because the limit was reached, the last response is shown
                            // as a pending result.
                            val paySuccess = buildPaySuccessBean(type,state.data)
                            dynamicQrLiveDate.postValue(DynamicViewEvent.CashierPayQueryPending(paySuccess))
                        }
                    }
                    is PaymentResultState.CashierPayQueryPending -> {
                        // Pending responses carry data, so unlike the pending cases in
                        // startCashierMain and startCashierPay the bean is built from the real
                        // response.
                        val paySuccess = buildPaySuccessBean(type,state.data)
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CashierPayQueryPending(paySuccess))
                    }
                    is PaymentResultState.Error -> {
                        dynamicQrLiveDate.postValue(DynamicViewEvent.ErrorPage(state.failBean))
                    }
                    is PaymentResultState.CurrentLimit -> {
                        // With the contingency flag on, rate limiting shows the rate-limit page;
                        // with it off, the user sees a pending result built from cached order data
                        // instead.
                        if (isPayQueryRateLimitEnhancementContingency) {
                            dynamicQrLiveDate.postValue(DynamicViewEvent.CurrentLimit)
                        } else {
                            // This path relies on cashierOrderResult having been cached, which
                            // startCreateOrder does under the same flag condition.
                            val paySuccess = buildPaySuccessBeanForPayQueryRateLimit()
                            dynamicQrLiveDate.postValue(DynamicViewEvent.CashierPayQueryPending(paySuccess))
                        }
                    }
                    is PaymentResultState.Redirect -> {
                        // redirect to 3ds
                        val cashierPayResult: CashierRpcResult = state.data
                        // Redirect info comes from the response attributes; a missing
                        // cashierOrderId becomes an empty string, and missing redirect info
                        // becomes an error page in handleRedirectTo3ds.
                        val attributes = cashierPayResult.attributes
                        val redirectInfo = attributes?.redirectUrlInfo
                        handleRedirectTo3ds(
                            redirectInfo, cashierOrderId = cashierPayResult.cashierOrderId ?: ""
                        )
                    }
                    else -> {
                        // TODO HANDLE ERROR
                        dynamicQrLiveDate.postValue(DynamicViewEvent.HideLoading)
                    }
                }
            }
        }
    }

    /**
     * 下单
     */
    private fun startCreateOrder(
        type: PaymentType, order: PaymentDynamicOrder){

        // Remembers the display amount for later result pages. The order amount is in cents, as
        // createOrder builds it, so for example 1250 cents is converted to 12.50 and then
        // formatted; an empty or missing amount leaves orderAmount as it was.
        order.paymentOrder?.amount?.let {
                if(it.isNotEmpty()){
                    orderAmount = TngMoneyUtils.formatDisplay(TngMoneyUtils.convertCentToDollar(order.paymentOrder?.amount))
                }
            }

        // postValue is used here even though the loading state is shown again with value once
        // startCashierMain runs.
        dynamicQrLiveDate.postValue(DynamicViewEvent.ShowLoading)
        viewModelScope.launch(ioDispatcher) {
            val state = repository.createOrder(type, order)
            withContext(mainDispatcher) {
                when (state) {
                    is PaymentResultState.Success -> {
                        // The UI is told the order exists before the payment starts, so it can
                        // hold the order result, for example for an insufficient-balance retry.
                        dynamicQrLiveDate.postValue(
                            DynamicViewEvent.CreateOrderSuccess(state.data)
                        )
                        // The order result is cached only when the contingency flag is off, the
                        // only case in which the rate-limit builder that reads it is used.
                        if(!isPayQueryRateLimitEnhancementContingency) {
                            cashierOrderResult = state.data
                        }
                        // Payment continues at once with no top-up scene, feeding the created
                        // order into cashier main.
                        startCashierMain(null,type,state.data)
                    }
                    is PaymentResultState.Error -> {
                        dynamicQrLiveDate.postValue(DynamicViewEvent.ErrorPage(state.failBean))
                    }
                    is PaymentResultState.CurrentLimit -> {
                        // 触发限流
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CurrentLimit)
                    }
                    else -> {
                        // Any other state only hides the loading indicator, leaving the user on
                        // the current screen.
                        dynamicQrLiveDate.postValue(DynamicViewEvent.HideLoading)
                    }
                }
            }
        }
    }

    /**
     * Continues a confirmed cashier-main result. When NFC fast payment is allowed, it pays
     * directly; otherwise it asks the UI for a fast-payment confirmation, set with value so it
     * needs the main thread.
     */
    override fun cashierMainConfirm(
        type: PaymentType,
        finishedPaymentRiskChallenge: Boolean,
        cashierMainResult: PaymentCashierMainResult
    ) {
        val allowNFCFastPayment = cashierMainResult.attributes?.allowNFCFastPayment == true
        if (allowNFCFastPayment) {
            startCashierPay(type, finishedPaymentRiskChallenge, cashierMainResult)
        } else {
            dynamicQrLiveDate.value = DynamicViewEvent.FastPaymentConfirm(cashierMainResult)
        }
    }

    /**
     * Builds the order request from an amount in dollars and the fields cached by setIntentData
     * and updateBizType; if those have not run, userId, merchantId, bizType and cacheKey are sent
     * empty.
     */
    fun createOrder(amount:String): PaymentDynamicOrder {
        val paymentOrder = PaymentDynamicOrder()
        val paymentPayOrder = PaymentOrder()
        // The amount is stored in cents, which startCreateOrder later converts back for display.
        paymentPayOrder.amount = TngMoneyUtils.convertDollarToCent(amount)
        paymentPayOrder.requestDateTime = TimeUtils.formatReloadTime(Date())
        // Each call generates a new random merchant order id, so calling createOrder twice yields
        // two distinct orders.
        paymentPayOrder.merchantOrderId = StringUtils.getRandomCode()
        paymentOrder.userId = userId
        paymentOrder.merchantId = mid
        paymentOrder.bizType = bizType
        paymentOrder.scanType = "duitnow"
        paymentOrder.paymentOrder = paymentPayOrder
        // 2 is only the initial capacity; the map grows to hold every key copied from mExtendInfo.
        val extendInfoMap = HashMap<String, Any?>(2)
        // If mExtendInfo does not parse into a map, extendInfo holds only the three keys set
        // below.
        val extendInfoParseMap = fromJson<Map<String, Any?>>(
           mExtendInfo.toValidString(), HashMap::class.java
        )
        if (extendInfoParseMap != null) {
            extendInfoMap.putAll(extendInfoParseMap)
        }
        // These three keys are written after the copy, so they replace any values of the same name
        // from mExtendInfo; foreignAmount is sent in cents.
        extendInfoMap["cacheKey"] = cacheKey
        extendInfoMap["foreignAmount"] = TngMoneyUtils.convertDollarToCent(foreignAmount)
        extendInfoMap["foreignCurrency"] = foreignCurrency
        paymentOrder.extendInfo = extendInfoMap.toJson()
        return paymentOrder
    }

    /**
     * Routes UI actions: a new payment starts at order creation, an existing order result starts
     * at cashier main, and the back button closes the screen.
     */
    fun dispatch(viewAction: DynamicDuitNowQrViewAction){
        when(viewAction){
            is DynamicDuitNowQrViewAction.GoToPayment ->{
                startCreateOrder(viewAction.paymentType,viewAction.paymentOrder)
            }
            is DynamicDuitNowQrViewAction.GoToCashierMainPayment ->{
                startCashierMain(
                    viewAction.topupScene,
                    viewAction.paymentType,
                    viewAction.orderResult
                )
            }
            is DynamicDuitNowQrViewAction.TitleBackClick ->{
                dynamicQrLiveDate.postValue(DynamicViewEvent.CloseActivity)
            }
        }
    }

    //设置意图数据
    fun setIntentData(){
        // Reads the intent's extend-info JSON into the cached fields; if parsing fails, those
        // fields keep their earlier values.
        val extendInfoMap = fromJson<Map<String, Any?>>(
            mExtendInfo.toValidString(), HashMap::class.java
        )
        if (extendInfoMap != null) {
            amount = extendInfoMap["amount"].toValidString()
            foreignAmount = extendInfoMap["foreignAmount"].toValidString()
            foreignCurrency = extendInfoMap["foreignCurrency"].toValidString()
            mid = extendInfoMap["merchantId"].toValidString()
            cacheKey = extendInfoMap["cacheKey"].toValidString()
            exchangeRate = extendInfoMap["exchangeRate"].toValidString()
            merchantName = extendInfoMap["merchantName"].toValidString()
        }
        // The account id is fetched from login storage on each call, independently of whether the
        // JSON parsed.
        val iLoginStorage: ILoginStorage = provider(ILoginStorage::class.java)
        userId = iLoginStorage.getAccountId()
    }

    /**
     * Sends the cashier pay request, adding the blue-tap parameters when the cashier-main result
     * marks the payment as blue tap, and on success starts polling the order. The result is cached
     * first so the rate-limit builder can use it even when the pay step was entered from
     * cashierMainConfirm.
     */
    override fun startCashierPay(type: PaymentType, finishedPaymentRiskChallenge: Boolean, cashierMainResult: PaymentCashierMainResult) {
        val blueTap = cashierMainResult.attributes?.isBlueTap == true
        val extParam = if (blueTap) {
            makeBlueTapParams(cashierMainResult)
        } else {
            null
        }
        paymentCashierMainResult = cashierMainResult
        viewModelScope.launch(ioDispatcher) {
            val state = repository.startCashierPay(type,finishedPaymentRiskChallenge,cashierMainResult,extParam)
            withContext(mainDispatcher) {
                when (state) {
                    is PaymentResultState.Success -> {//查询订单状态
                        dynamicQrLiveDate.postValue((DynamicViewEvent.ShowLoadingAnimation))
                        // A successful pay is followed by a pay query for the same cashier order,
                        // marked as not 3DS-verified; a null cashierOrderId throws here.
                        startCashierQuery(type,cashierOrderId = cashierMainResult
                            .cashierOrderId!!, is3dsVerified = false)
                    }
                    is PaymentResultState.Error -> {
                        dynamicQrLiveDate.postValue(DynamicViewEvent.ErrorPage(state.failBean))
                    }
                    is PaymentResultState.CoolingOffPeriod -> {
                        // 触发冷静期
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CoolingOffPeriod)
                    }
                    is PaymentResultState.CurrentLimit -> {
                        // 触发限流
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CurrentLimit)
                    }
                    is PaymentResultState.VerifyCancel -> {
                        //用户取消支付
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CashierMainCancel(cashierMainResult.cashierOrderId))
                    }
                    is PaymentResultState.CashierPayQueryPending -> {
                        // As in startCashierMain, pending has no pay response, so the bean is
                        // built from an empty result with orderAmount and this.bizType as
                        // fallbacks.
                        val paySuccess = buildPaySuccessBean(type, CashierRpcResult())
                        dynamicQrLiveDate.postValue(DynamicViewEvent.CashierPayQueryPending(paySuccess))
                    }
                    else -> {
                        // TODO HANDLE ERROR
                        dynamicQrLiveDate.postValue(DynamicViewEvent.HideLoading)
                    }
                }
            }
        }
    }

    override fun startPayQueryAfterVerify3ds(type: PaymentType, cashierOrderId: String) {
        // Called after the 3DS page returns successfully; the query is the same as after a normal
        // pay except that it is marked as 3DS-verified.
        startCashierQuery(type, cashierOrderId, is3dsVerified = true)
    }

    /**
     * Must be called before createOrder and the cashier steps, since each of them reads bizType at
     * call time.
     */
    override fun updateBizType(bizType: String) {
        this.bizType = bizType
    }

    /**
     * The fail bean is produced by the language helper and delivered through the callback as an
     * error page.
     */
    override fun verify3dsFailed() {
        CashierResultLanguage().handlePpuVerifyError {
            dynamicQrLiveDate.postValue(DynamicViewEvent.ErrorPage(it))
        }
    }
}
