/*
 * Shows a transport product's order for review and then drives its payment as a chain of presenter
 * calls, with each View callback starting the next step. Opening the page requests the fees. A fee
 * result renders into the page through the orderFees LiveData. The pay button leads to the PIN,
 * then a payment token, an optional referral code, order creation, cashier main, cashier pay and
 * cashier pay query. The chain shares state in three fields: orderFees holds the quotation and
 * total, order holds the created order's cashier fields, and cashierOrderId holds the id the pay
 * query uses. A processing result posts a delayed re-query on a main-thread handler, which
 * onDestroy clears.
 */
package my.com.dorrevia.transportation.common.ui.order.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.pin.PinDialog
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.card.ui.order.review.TOP_UP_SCENE
import my.com.dorrevia.transportation.common.data.model.DrabelioParams
import my.com.dorrevia.transportation.common.data.model.OrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.model.OrderReviewCashierMain
import my.com.dorrevia.transportation.common.data.model.OrderReviewCashierPay
import my.com.dorrevia.transportation.common.data.source.local.getStringWithDefault
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderResult
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.data.source.remote.PaymentTokenResult
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderSuccessActivity
import my.com.dorrevia.transportation.common.ui.txn.fail.TxnFailActivity
import my.com.dorrevia.transportation.common.util.MasterDataUtil
import my.com.dorrevia.transportation.common.util.OrderUtil
import my.com.dorrevia.transportation.databinding.TransportationActivityOrderReviewBinding
import my.com.dorrevia.transportation.rfid.data.model.OrderInfo

/**
 * Order review page of a transport product (the RFID tag's, after its delivery information),
 * picked by its service provider code through OrderReviewFlow. It prices the order again (keeping
 * the quotation id per product), shows the fees and the delivery address, and with the terms
 * agreed pays: the PIN is checked for a payment token, the referral code (if any) applied, the
 * order created and paid at the cashier (main, pay, pay query). A short balance asks to reload and
 * pay; a paid order opens the order success page, a refused one the failure page.
 */
class OrderReviewActivity : BaseActivity(), OrderReviewContract.View {

    /**
     * Intent extra keys; getStartIntent writes them and the lazy fields below read them back.
     */
    companion object {
        private const val EXTRA_SERVICE_PROVIDER_CODE = "serviceProviderCode"
        private const val EXTRA_PRODUCT_CODE = "productCode"
        private const val EXTRA_QUANTITY = "quantity"
        private const val EXTRA_REFERRAL_CODE = "referralCode"
        private const val EXTRA_DELIVERY_PROFILE = "deliveryProfile"

        /**
         * Quantity is a Long; rpcGetOrderFees reads it with a default of 1 when the extra is
         * missing.
         */
        fun getStartIntent(context: Context, serviceProviderCode: String, productCode: String, quantity: Long,
                           referralCode: String?, deliveryProfile: OrderDeliveryProfile): Intent =
            Intent(context, OrderReviewActivity::class.java).apply {
                putExtra(EXTRA_SERVICE_PROVIDER_CODE, serviceProviderCode)
                putExtra(EXTRA_PRODUCT_CODE, productCode)
                putExtra(EXTRA_QUANTITY, quantity)
                putExtra(EXTRA_REFERRAL_CODE, referralCode)
                putExtra(EXTRA_DELIVERY_PROFILE, deliveryProfile)
            }
    }

    /**
     * Assigned in onCreate before initView, so no view is touched earlier.
     */
    private lateinit var binding: TransportationActivityOrderReviewBinding

    /**
     * Created on first use, which happens inside initView when the master data and flow need
     * storage.
     */
    private val presenter: OrderReviewContract.Presenter by lazy { providePresenter(OrderReviewPresenter()) }

    private val loginStorage: ILoginStorage by lazy { Hummingbird.provide(ILoginStorage::class.java) }

    /**
     * A missing extra becomes an empty string, which is then passed to OrderReviewFlow and to the
     * fee and order requests.
     */
    private val serviceProviderCode by lazy { intent.getStringExtra(EXTRA_SERVICE_PROVIDER_CODE).orEmpty() }

    private val productCode by lazy { intent.getStringExtra(EXTRA_PRODUCT_CODE).orEmpty() }

    /**
     * The cast is non-null, so the intent must carry a delivery profile; initView reads this field
     * at once.
     */
    @Suppress("DEPRECATION")
    private val deliveryProfile by lazy { intent.getSerializableExtra(EXTRA_DELIVERY_PROFILE) as OrderDeliveryProfile }

    /**
     * The flow is chosen from the service provider code. Titles, tracking, icons, feature switches
     * and the per-product quotation store all come from it.
     */
    private val flow by lazy { OrderReviewFlow.valueOf(serviceProviderCode, presenter.storage()) }

    private val i18n by lazy { flow.provideI18n() }

    private val tracker by lazy { flow.provideTracker(this) }

    /** The order's price, shown on the page once it arrives. */
    val orderFees = MutableLiveData<GetOrderFeesResult>()

    /**
     * Set once the order is created. It is read by rpcCashierMain, including the reload retry, and
     * by the success page for its acquirement id.
     */
    private var order: CreateOrderResult? = null

    /**
     * Kept from cashier main so that cashier pay and every later pay query use the same cashier
     * order.
     */
    private var cashierOrderId: String? = null

    /**
     * Runs the delayed pay re-queries on the main thread; onDestroy removes anything still queued.
     */
    private val payQueryHandler = Handler(Looper.getMainLooper())

    /**
     * The observer is attached before rpcGetOrderFees is called, so the fee result set on the
     * LiveData is rendered as soon as it arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityOrderReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        lifecycle.addObserver(i18n)
        initView()
        orderFees.observe(this) { showOrderFees(it) }
        rpcGetOrderFees()
    }

    override fun onDestroy() {
        // Dropping queued re-queries keeps a pay query from running, or opening a page, after the
        // activity is gone.
        payQueryHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Binds the static texts, the delivery address and the click handlers; the prices are filled
     * in later by showOrderFees.
     */
    private fun initView() = with(binding) {
        commonTitleView.setTitleVisibleDefault(i18n.reviewTitle())
        commonTitleView.setOnLeftClick {
            tracker.onClickBackBtn()
            finish()
        }
        ivProduct.setImageResource(flow.productIconResId)
        tvProductName.text = i18n.getOrderProductNameText()
        i18n.setShippingAddress(tvAddressTitle)
        i18n.setAddressWarning(tvAddressWarning)
        tvAddressEdit.text = i18n.edit()
        // Editing the address just closes this page, going back to the screen that opened it.
        tvAddressEdit.setOnClickListener {
            tracker.onClickEditBtn()
            finish()
        }
        tvAddressName.text = deliveryProfile.fullName
        tvAddressMobile.text = OrderUtil.getFullMobile(deliveryProfile)
        // The state and country names come from the master data lists kept in storage under
        // "states" and "countries".
        tvAddressInfo.text = OrderUtil.getFullAddress(deliveryProfile,
            MasterDataUtil.processCustomer(null, presenter.storage(), "states"),
            MasterDataUtil.processCustomer(null, presenter.storage(), "countries"))
        tvOrderSellingPriceLabel.text = i18n.getOrderSellingPrice()
        tvOrderQuantityLabel.text = i18n.orderQuantity()
        tvOrderShippingFeesLabel.text = i18n.getOrderShippingFees()
        tvOrderSstLabel.text = i18n.getOrderSstPercentage()
        tvOrderConvenienceCostValueLabel.text = i18n.getOrderConvenienceCostValue()
        tvOrderAmountPayableLabel.text = i18n.amountPayable()
        i18n.setOrderCancelInfo(tvOrderCancelInfo)
        checkTnc.addClickableSpan(SpannableString(i18n.agreeTnc()), i18n.tncLinkOrder()) {
            tracker.onClickTncBtn()
            flow.openTncUrl(this@OrderReviewActivity)
        }
        // Pay needs both the ticked terms and loaded fees. This listener covers a tick made after
        // the fees arrive, and showOrderFees covers fees that arrive after the tick.
        checkTnc.setOnCheckedChangeListener { _, checked ->
            tracker.onClickConsentBtn()
            btnPay.isEnabled = checked && orderFees.value != null
        }
        // Disabled until one of the two paths above enables it.
        btnPay.isEnabled = false
        btnPay.setOnClickListener { onClickPay() }
    }

    /** Prices the order with the quotation the order home kept for the product. */
    fun rpcGetOrderFees() {
        // The quotation id the flow stored for this product goes with the request, so an earlier
        // quote can be reused.
        presenter.rpcGetOrderFees(intent.getLongExtra(EXTRA_QUANTITY, 1L), productCode, serviceProviderCode,
            flow.storageGetQuotationId(productCode))
    }

    /**
     * Each price field goes through OrderUtil.getPriceQuote, and a null priceQuoteInternal passes
     * null for every field.
     */
    private fun showOrderFees(result: GetOrderFeesResult) = with(binding) {
        val price = result.priceQuoteInternal
        tvOrderQuantityValue.text = result.quantity.toString()
        tvOrderSellingPriceValue.text = OrderUtil.getPriceQuote(price?.sellingPrice)
        tvOrderShippingFeesValue.text = OrderUtil.getPriceQuote(price?.deliveryCost)
        tvOrderSstValue.text = OrderUtil.getPriceQuote(price?.tax)
        tvOrderConvenienceCostValueValue.text = OrderUtil.getPriceQuote(price?.convenienceFee)
        tvProductPriceAmount.text = OrderUtil.getPriceQuote(price?.sellingPriceAfterDiscount)
        tvProductPriceOriginal.text = OrderUtil.getPriceQuote(price?.sellingPrice)
        tvProductPriceDiscount.text = OrderUtil.getPriceQuote(price?.discount)
        // The SST row is hidden by the flow's setting alone; the convenience-fee row is hidden
        // based on the fee's value.
        val sstVisibility = if (flow.isHideSst()) View.GONE else View.VISIBLE
        tvOrderSstLabel.visibility = sstVisibility
        tvOrderSstValue.visibility = sstVisibility
        val feeVisibility = if (flow.isHideConvenienceFee(price?.convenienceFee)) View.GONE else View.VISIBLE
        tvOrderConvenienceCostValueLabel.visibility = feeVisibility
        tvOrderConvenienceCostValueValue.visibility = feeVisibility
        // A missing total is passed as an empty string; the same formatted amount fills both the
        // payable row and the pay button's label.
        val amount = OrderUtil.getMoney(result.totalAmount?.amount.orEmpty())
        tvOrderAmountPayableValue.text = amount
        btnPay.text = String.format(i18n.paySpaceParam(), amount)
        // The fees are now loaded, so the tick alone decides whether pay is enabled.
        btnPay.isEnabled = checkTnc.isChecked
    }

    /**
     * Before the fees load, the quantity's toString gives the text "null", so the map holds
     * "quantity" to "null".
     */
    private fun trackingMap(): Map<String, String> =
        mapOf("productCode" to productCode, "quantity" to orderFees.value?.quantity.toString())

    /** Pay asks for the PIN first. */
    private fun onClickPay() {
        tracker.onClickPayBtn(trackingMap())
        tracker.onExposePin(trackingMap())
        // The dialog can be cancelled, and each of its callbacks is tracked; only the PIN callback
        // continues the payment.
        PinDialog.newBuilder(this).setCancelable(true)
            .setPinCallback { pin -> onPinEntered(pin) }
            .setForgetCallback { tracker.onClickPinForgotPinBtn(trackingMap()) }
            .setCloseCallback { tracker.onClickPinCloseBtn(trackingMap()) }
            .show(this)
    }

    /** The PIN pad's answer: the PIN buys a payment token for the order's quotation. */
    fun onPinEntered(pin: String) {
        // Without loaded fees there is no quotation id, so the PIN is dropped and nothing is
        // requested.
        val quotationId = orderFees.value?.quotationId ?: return
        presenter.rpcPaymentToken(loginStorage.getAccountId(), pin, quotationId)
    }

    override fun onPaymentTokenSuccess(result: PaymentTokenResult) {
        val referralCode = intent.getStringExtra(EXTRA_REFERRAL_CODE)
        // The referral code is applied only when the flow enables it and the code is not null or
        // empty. Order creation then runs as the callback of that request.
        if (flow.isOpenMgm() && !referralCode.isNullOrEmpty()) {
            presenter.rpcApplyReferralCode(referralCode) { rpcCreateOrder() }
        } else {
            rpcCreateOrder()
        }
    }

    override fun onPaymentTokenError(code: String, message: String?) {
        tracker.onExposePinError(trackingMap())
        showToast(message, null) { tracker.onClickPinErrorOkBtn(trackingMap()) }
    }

    private fun rpcCreateOrder() {
        // The order is created with the quoted total, currency and quotation id, and the delivery
        // profile is sent as JSON under "deliveryProfile".
        val fees = orderFees.value ?: return
        presenter.rpcCreateOrder(loginStorage.getAccountId(), productCode, serviceProviderCode,
            fees.totalAmount?.amount.orEmpty(), fees.totalAmount?.currencyCode.orEmpty(), fees.quotationId,
            mapOf("deliveryProfile" to toJson(deliveryProfile)))
    }

    /**
     * Built anew on every cashier call, reading the "face2dStatus" value from storage and three
     * flow switches.
     */
    private fun drabelioParams() = DrabelioParams(
        presenter.storage().getStringWithDefault("face2dStatus"),
        flow.isDrabelioConnectEnabled(),
        flow.isUseDrabelioFlow(),
        flow.isHighRiskTransactionEnabled()
    )

    /**
     * topUpScene is null on the first attempt and TOP_UP_SCENE when the buyer reloads from the
     * insufficient-balance dialog.
     */
    private fun rpcCashierMain(topUpScene: String?) {
        val created = order ?: return
        presenter.rpcCashierMain(OrderReviewCashierMain(created.acquirementId.orEmpty(), created.merchantId.orEmpty(),
            topUpScene, created.sign.orEmpty(), created.timestamp.orEmpty(), drabelioParams()))
    }

    override fun onGetOrderFeesSuccess(result: GetOrderFeesResult) {
        // The quotation id is stored per product before the LiveData is updated, so the next fee
        // request for this product sends it back.
        flow.storageSetQuotationId(productCode, result.quotationId)
        orderFees.value = result
    }

    override fun onGetOrderFeesError(code: String, message: String?) {
        // Code "1002" opens the rate-limit screen; any other code shows the message as a toast.
        if (code == "1002") UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager) else showToast(message)
    }

    override fun onCreateOrderSuccess(result: CreateOrderResult) {
        // The quotation is used up by the order.
        flow.storageSetQuotationId(productCode, null)
        order = result
        // The first cashier attempt is made without a top-up scene.
        rpcCashierMain(null)
    }

    override fun onCreateOrderError(code: String, message: String?) {
        if (code == "1002") UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager) else showToast(message)
    }

    /** Pays with the first usable channel; without one, a short balance may be reloaded first. */
    override fun onCashierMainSuccess(result: CashierRpcResult) {
        // Cashier pay and the pay queries read this field.
        cashierOrderId = result.cashierOrderId
        val channels = result.attributes?.channels
        // The first channel that is not disabled and has a non-empty index is chosen. For example,
        // with [BALANCE disabled, CARD enabled], CARD is sent as both the channel list and the
        // selected index.
        val channelIndex = channels?.firstOrNull { !it.disable && !it.channelIndex.isNullOrEmpty() }?.channelIndex
        val orderId = cashierOrderId
        if (!orderId.isNullOrEmpty() && channelIndex != null) {
            presenter.rpcCashierPay(OrderReviewCashierPay(orderId, arrayListOf(channelIndex), channelIndex, drabelioParams()))
        } else if (flow.isTopUpPayEnabled() && PaymentUtil.canTopupAndPay(channels)) {
            // The balance is read in cents from the BALANCE channel, and is 0 when there is none;
            // for example, 1250 cents is converted to dollars for the dialog. Confirming the
            // dialog repeats cashier main with TOP_UP_SCENE.
            val balance = channels?.firstOrNull { it.channelIndex == "BALANCE" }?.availableAmount?.cent ?: 0
            showInsufficientBalanceDialog(this, i18n, TngMoneyUtils.convertCentToDollar(balance),
                PaymentUtil.isBalanceInsufficientEBelia(channels)) { rpcCashierMain(TOP_UP_SCENE) }
        } else {
            // With no usable channel and no reload offer, the failure page opens with the type
            // that PaymentUtil derives from the channels.
            startActivity(TxnFailActivity.getStartIntent(this, PaymentUtil.getPayFailDisableType(channels).second))
        }
    }

    override fun onCashierPaySuccess(result: CashierRpcResult) {
        // The result itself is not read; the query runs on the stored cashier order id, and
        // nothing runs if that id is null.
        cashierOrderId?.let { presenter.rpcCashierPayQuery(it) }
    }

    /** Paid: the success page; still processing: asked again when the cashier says; else refused. */
    override fun onCashierPayQuerySuccess(result: CashierRpcResult) {
        val attributes = result.attributes
        // A re-query needs all four conditions: attributes present, status "processing",
        // queryAgain set and a positive delay.
        if (attributes != null && attributes.processingStatus == "processing" && attributes.queryAgain
            && attributes.queryAgainTime > 0) {
            // The delay is in seconds, so a value of 3 posts the call 3000 ms later. The posted
            // call goes through onCashierPaySuccess, which issues a fresh pay query.
            payQueryHandler.postDelayed({ onCashierPaySuccess(result) }, attributes.queryAgainTime * 1000)
        } else if (result.success && attributes != null) {
            // The paid time is shown as day/month/year with a 12-hour clock and AM/PM. The payment
            // method and the PPU flag both come from the paid channels.
            startActivity(OrderSuccessActivity.getStartIntent(this, OrderInfo(
                serviceProviderCode,
                attributes.totalAmount?.currency,
                attributes.totalAmount?.amount,
                TimeUtils.stampToDate(attributes.paidTime, "dd/MM/yyyy hh:mm:ss a"),
                attributes.assetOrderId,
                PaymentUtil.getPayMethod(attributes.channels),
                order?.acquirementId
            ), PaymentUtil.isPPUPay(attributes.channels)))
            // The review page closes, so going back from the success page does not return here.
            finish()
        } else {
            // Reached when the query is not successful or has no attributes; the failure type
            // comes from the query's error code.
            startActivity(TxnFailActivity.getStartIntent(this, PaymentUtil.getPayFailDisableType(result.errorCode),
                null, result.errorMessage))
        }
    }

    override fun onCashierPayQueryPending() {
        // Opens the failure page in its "pending" mode.
        startActivity(TxnFailActivity.getStartIntent(this, "pending"))
    }

    /** As the card check-out takes the cashier's refusals. */
    override fun onCashierRpcError(code: String, message: String?, title: String?, isCashierPayQuery: Boolean) {
        // A "1002" code during a pay query opens the pending page, unless the contingency switch
        // is on; in every other case "1002" opens the rate-limit screen. "1003" is left without a
        // response, "ME003007" opens the cooling-off page, and any other code opens the failure
        // page with the title and message.
        when (code) {
            "1002" -> if (isCashierPayQuery && !isPayQueryRateLimitEnhancementContingency) onCashierPayQueryPending()
                else UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager)
            "1003" -> Unit
            "ME003007" -> CoolingOffPageImpl.startCoolingOffPage(this)
            else -> startActivity(TxnFailActivity.getStartIntent(this, PaymentUtil.getPayFailDisableType(code), title, message))
        }
    }
}
