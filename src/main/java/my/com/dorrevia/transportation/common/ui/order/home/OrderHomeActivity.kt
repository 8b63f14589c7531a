/*
 * Control runs through a chain of callbacks. onCreate resolves the flow and tracker, builds the
 * views, then queries the product. onQueryProductSuccess records the product code and requests
 * fees. onGetOrderFeesSuccess stores the result, takes the backend's quantity, saves the quotation
 * id and enables Buy now. The quantity buttons only request fees, so the shown quantity changes
 * once the presenter answers. Buy now goes straight to delivery information or waits for
 * onValidateCodeSuccess. productCode, quantity and orderFees are the state these steps share.
 */
package my.com.dorrevia.transportation.common.ui.order.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductResult
import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationActivity
import my.com.dorrevia.transportation.common.util.OrderUtil
import my.com.dorrevia.transportation.databinding.TransportationActivityOrderHomeBinding

/**
 * Order home page of a transport product (the RFID tag: RfidNavigator.navigateToOrder and the RFID
 * success dialog), picked by its service provider code through OrderHomeFlow. It queries the
 * product, asks the backend for the fees of the chosen quantity (keeping the quotation id the
 * backend hands back per product) and shows the price breakdown; where the flow opens MGM, a
 * referral code (given by the caller or typed) is checked in format and with the backend when the
 * user buys. Buy now (with the code checked, if one was typed) goes on to the delivery information.
 */
class OrderHomeActivity : BaseActivity(), OrderHomeContract.View {

    companion object {
        private const val EXTRA_SERVICE_PROVIDER_CODE = "serviceProviderCode"
        private const val EXTRA_REFERRAL_CODE = "referralCode"

        /**
         * referralCode defaults to null and is still put as an extra; initView treats null and
         * empty alike and leaves the referral input as it is.
         */
        fun getStartIntent(context: Context, serviceProviderCode: String, referralCode: String? = null): Intent =
            Intent(context, OrderHomeActivity::class.java).apply {
                putExtra(EXTRA_SERVICE_PROVIDER_CODE, serviceProviderCode)
                putExtra(EXTRA_REFERRAL_CODE, referralCode)
            }
    }

    private lateinit var binding: TransportationActivityOrderHomeBinding

    /**
     * Lazy, so the presenter is made through providePresenter on first use, which in onCreate is
     * the storage() call that builds the flow.
     */
    private val presenter: OrderHomeContract.Presenter by lazy { providePresenter(OrderHomePresenter()) }

    private val i18n by lazy { OrderHomeI18n() }

    private lateinit var serviceProviderCode: String

    private lateinit var flow: OrderHomeFlow

    private lateinit var tracker: OrderHomeTracker

    /**
     * Stays null until the product query returns a product; while it is null, fee requests and
     * navigation return without doing anything.
     */
    private var productCode: String? = null

    /**
     * Starts at 1 but is replaced by the quantity in each fee result, so it holds the last amount
     * the backend priced, not the last one tapped.
     */
    private var quantity = 1L

    /**
     * Latest fee result; while it is null, Buy now reports an empty map to the tracker.
     */
    private var orderFees: GetOrderFeesResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityOrderHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        serviceProviderCode = intent.getStringExtra(EXTRA_SERVICE_PROVIDER_CODE).orEmpty()
        // The flow has to be resolved here, before the tracker and initView, since both read it.
        flow = OrderHomeFlow.valueOf(serviceProviderCode, presenter.storage())
        tracker = flow.provideTracker(this)
        pageTrackerObserver.add(tracker)
        lifecycle.addObserver(i18n)
        initView(intent.getStringExtra(EXTRA_REFERRAL_CODE))
        // Runs after initView so the fee callbacks find bound views to write into.
        presenter.rpcQueryProduct(serviceProviderCode)
    }

    private fun initView(referralCode: String?) {
        binding.commonTitleView.setTitleVisibleDefault(i18n.getOrderTitle())
        binding.commonTitleView.setOnLeftClick {
            tracker.onClickBackBtn()
            finish()
        }
        binding.ivProduct.setImageResource(flow.productIconResId)
        binding.tvProductName.text = i18n.getOrderProductNameText()
        binding.tvProductDescription.text = i18n.getOrderProductDescriptionText()
        binding.tvOrderSellingPriceLabel.text = i18n.getOrderSellingPrice()
        binding.tvOrderShippingFeesLabel.text = i18n.getOrderShippingFees()
        binding.tvOrderSstLabel.text = i18n.getOrderSstPercentage()
        binding.tvOrderConvenienceCostValueLabel.text = i18n.getOrderConvenienceCostValue()
        binding.tvOrderSubtotalLabel.text = i18n.getOrderSubtotal()
        binding.btnBuyNow.text = i18n.getOrderBuyNowBtn()
        binding.tvOrderSummary.visibility = if (flow.isShowOrderSummaryTitle()) View.VISIBLE else View.GONE
        if (flow.isShowOrderSummaryTitle()) i18n.setOrderSummaryTitle(binding.tvOrderSummary)
        binding.llCashbackNote.visibility = if (flow.isShowCashbackNote()) View.VISIBLE else View.GONE
        binding.tvCashbackNote.text = i18n.getCashbackCampaignNote()
        binding.clPurchaseMgm.visibility = if (flow.isOpenMgm()) View.VISIBLE else View.GONE
        binding.tvReferralTitle.text = i18n.getMgmTitle()
        binding.inputReferral.setEditHint(i18n.getMgmInputHint())
        // A given code is pre-filled and, when MGM is open, is checked on Buy now just like a
        // typed one.
        if (!referralCode.isNullOrEmpty()) binding.inputReferral.setInputText(referralCode)
        i18n.setMgmTip(binding.tvMgmTip, object : SpanStringUtils.Listener() {
            override fun onSpanClick(view: View) {
                // url is the listener's own property; nothing opens while it is null.
                url?.let { WebViewMicroApp.splicingContainerTitleColorParameters(this@OrderHomeActivity, it) }
            }
        })
        binding.tvQuantity.text = quantity.toString()
        // Stays disabled until onGetOrderFeesSuccess enables it, so Buy now cannot run before a
        // price is known.
        binding.btnBuyNow.isEnabled = false
        binding.ivQuantityDecrease.setOnClickListener {
            tracker.onClickQuantity()
            // No request for 0 is made: at 2 a tap requests 1, at 1 the tap is only tracked. The
            // field is not changed here; it follows the backend's answer.
            if (quantity > 1) getOrderFees(quantity - 1)
        }
        binding.ivQuantityIncrease.setOnClickListener {
            tracker.onClickQuantity()
            // No upper limit here; the quantity the backend returns is what the page shows.
            getOrderFees(quantity + 1)
        }
        binding.btnBuyNow.setOnClickListener { onClickBuyNow() }
    }

    private fun getOrderFees(quantity: Long) {
        // With no product code yet there is nothing to price, so the request is dropped.
        val code = productCode ?: return
        // The quotation id saved from the previous fee result for this product is sent back with
        // the request.
        presenter.rpcGetOrderFees(quantity, code, serviceProviderCode, flow.storageGetQuotationId(code))
    }

    /**
     * Trimmed input, or null when MGM is off or the input is blank; e.g. "  AB12 " gives "AB12"
     * and "   " gives null, so Buy now skips validation.
     */
    private fun referralCode(): String? =
        binding.inputReferral.inputText.trim().takeIf { flow.isOpenMgm() && it.isNotEmpty() }

    private fun onClickBuyNow() {
        val referralCode = referralCode()
        // The tap is tracked before validation, so it is reported even when the code then fails.
        tracker.onClickBuyNowBtn(orderFees?.orderParams ?: emptyMap(), referralCode)
        if (referralCode != null) {
            // A code failing the local format check shows the input error without a backend call;
            // one passing it waits for onValidateCodeSuccess before leaving the page.
            if (presenter.validateReferralCodeFormat(referralCode)) {
                binding.inputReferral.hideError()
                presenter.rpcValidateCode(referralCode)
            } else {
                showInputError()
            }
        } else {
            navigateToDeliveryInformation(null)
        }
    }

    private fun navigateToDeliveryInformation(referralCode: String?) {
        val code = productCode ?: return
        // Passes the quantity the backend last priced, not a pending tap.
        startActivity(OrderDeliveryInformationActivity.getStartIntent(this, serviceProviderCode, code, quantity, referralCode))
    }

    override fun onQueryProductSuccess(result: QueryProductResult) {
        // Only the first provider product is used; a null or empty list leaves productCode null
        // and Buy now disabled.
        val product = result.serviceProviderProductList?.firstOrNull() ?: return
        productCode = product.productCode
        getOrderFees(quantity)
    }

    override fun onQueryProductError(code: String, message: String?) {
        // Code "1002" opens the rate limit screen; any other code shows the message as a toast.
        if (code == "1002") showRateLimit() else showToast(message)
    }

    override fun onGetOrderFeesSuccess(result: GetOrderFeesResult) {
        orderFees = result
        // The returned quantity can differ from the one requested; the page takes it as its own.
        quantity = result.quantity
        // Saved per product code so the next fee request for the same product carries it.
        productCode?.let { flow.storageSetQuotationId(it, result.quotationId) }
        binding.tvQuantity.text = quantity.toString()
        val price = result.priceQuoteInternal
        binding.tvOrderSellingPriceValue.text = OrderUtil.getPriceQuote(price?.sellingPrice)
        binding.tvOrderShippingFeesValue.text = OrderUtil.getPriceQuote(price?.deliveryCost)
        binding.tvOrderSstValue.text = OrderUtil.getPriceQuote(price?.tax)
        binding.tvOrderConvenienceCostValueValue.text = OrderUtil.getPriceQuote(price?.convenienceFee)
        binding.tvOrderSubtotalValue.text = OrderUtil.getPriceQuote(price?.subtotal)
        binding.tvProductPriceAmount.text = OrderUtil.getPriceQuote(price?.sellingPriceAfterDiscount)
        binding.tvProductPriceOriginal.text = OrderUtil.getPriceQuote(price?.sellingPrice)
        binding.tvProductPriceDiscount.text = OrderUtil.getPriceQuote(price?.discount)
        val sstVisibility = if (flow.isHideSst()) View.GONE else View.VISIBLE
        binding.tvOrderSstLabel.visibility = sstVisibility
        binding.tvOrderSstValue.visibility = sstVisibility
        // The flow decides from the convenience fee itself whether that row shows.
        val feeVisibility = if (flow.isHideConvenienceFee(price?.convenienceFee)) View.GONE else View.VISIBLE
        binding.tvOrderConvenienceCostValueLabel.visibility = feeVisibility
        binding.tvOrderConvenienceCostValueValue.visibility = feeVisibility
        // A returned quantity of 0 or less keeps Buy now disabled.
        binding.btnBuyNow.isEnabled = quantity > 0
    }

    override fun onGetOrderFeesError(code: String, message: String?) {
        // Handled the same way as a failed product query.
        if (code == "1002") showRateLimit() else showToast(message)
    }

    override fun showInputError() {
        binding.inputReferral.setMessage(i18n.getMgmInputError())
        binding.inputReferral.showError()
    }

    override fun showRateLimit() {
        UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager)
    }

    /**
     * Reached only after the presenter accepts the code, which is then passed on to delivery
     * information.
     */
    override fun onValidateCodeSuccess(referralCode: String) {
        binding.inputReferral.hideError()
        navigateToDeliveryInformation(referralCode)
    }

    override fun onValidateCodeError(message: String?) {
        showToast(message)
    }
}
