/*
 * Shows the BizTrader order review page and turns the chosen seller kit into a paid bill order.
 * Data moves in three stages. The intent extras supply the address and the delivery fee. The view
 * model's bill query supplies the kit, which showKit stores back into the view model and shows.
 * Pressing Pay builds the order from that stored kit, the fee and the address converted by
 * toDeliveryAddress. Cashier events then pick the success, pending or fail page. The Pay button
 * stays disabled until the kit has been loaded, which is what keeps these stages in order.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityBizTraderRewiewOrderBinding
import my.com.dorrevia.funding.transfers.pages.biztraders.model.BizTraderAddress
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierUiEvent
import my.com.dorrevia.funding.transfers.pages.biztraders.trackers.BizTraderPaymentTracker
import my.com.dorrevia.funding.transfers.pages.biztraders.view.result.BizTraderOrderFailActivity
import my.com.dorrevia.funding.transfers.pages.biztraders.view.result.BizTraderOrderPendingActivity
import my.com.dorrevia.funding.transfers.pages.biztraders.view.result.BizTraderOrderSuccessActivity
import my.com.dorrevia.funding.transfers.rpc.p2p.Address
import my.com.dorrevia.funding.transfers.rpc.p2p.ServiceProviderProductList

/**
 * Maps a province name to the state sent with the order. Most entries map to themselves; only
 * Pulau Pinang and the three Wilayah Persekutuan entries are renamed, e.g. "Wilayah Persekutuan
 * Labuan" becomes "Labuan".
 */
internal val DeliveryStateMapping = mapOf(
    "Johor" to "Johor",
    "Kedah" to "Kedah",
    "Kelantan" to "Kelantan",
    "Melaka" to "Melaka",
    "Negeri Sembilan" to "Negeri Sembilan",
    "Pahang" to "Pahang",
    "Perak" to "Perak",
    "Perlis" to "Perlis",
    "Pulau Pinang" to "Pulau Pinang / Penang",
    "Sabah" to "Sabah",
    "Sarawak" to "Sarawak",
    "Selangor" to "Selangor",
    "Terengganu" to "Terengganu",
    "Wilayah Persekutuan Kuala Lumpur" to "Kuala Lumpur",
    "Wilayah Persekutuan Putrajaya" to "Putrajaya",
    "Wilayah Persekutuan Labuan" to "Labuan"
)

/**
 * Builds the order's delivery Address field by field. A province with no entry in the map passes
 * through unchanged, so "Penang" stays "Penang". A null or empty country becomes "Malaysia". A
 * null or empty address2 makes street repeat address1.
 */
internal fun BizTraderAddress.toDeliveryAddress() = Address().let {
    it.city = this.city
    it.country = this.country?.takeIf { it.isNotEmpty() } ?: "Malaysia"
    it.state = DeliveryStateMapping[this.province] ?: this.province
    it.postCode = this.zipCode
    it.address = this.address1
    it.street = this.address2?.takeIf { it.isNotEmpty() } ?: this.address1
    it
}

/**
 * Review-order step of the BizTrader opt-in: the seller kit the gateway offers (picture, name and
 * price), the delivery fee and the total. Pay now creates the bill order for the kit, to be
 * delivered to the address it was opened with, pays it at the cashier
 * (BizTraderReviewOrderViewModel) and opens BizTraderOrderSuccessActivity with the receipt, the
 * pending page while the cashier has not settled, or the fail page when it refuses. Its
 * opener, the address page (BizTraderOptInAddressActivity), hands on the address ([EXTRA_ADDRESS]);
 * the delivery fee in cents ([EXTRA_SHIPPING]) is 0 when none is given.
 */
@AndroidEntryPoint
class BizTraderReviewOrderActivity : Hilt_BizTraderReviewOrderActivity() {

    /**
     * Extra keys the opener uses to pass the address parcel and the delivery fee in cents.
     */
    companion object {
        const val EXTRA_ADDRESS = "address"
        const val EXTRA_SHIPPING = "shipping"
    }

    /**
     * Assigned in onCreate before any view is touched, so no other member may read it earlier.
     */
    lateinit var binding: FundActivityBizTraderRewiewOrderBinding

    /**
     * Created on first access with no locking, so it must only be read on the main thread, as
     * every use here is.
     */
    internal val viewModel: BizTraderReviewOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[BizTraderReviewOrderViewModel::class.java]
    }

    private val tracker = BizTraderPaymentTracker(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityBizTraderRewiewOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing address does not stop the page; the order is then built from a
        // default-constructed BizTraderAddress.
        val address = IntentCompat.getParcelableExtra(intent, EXTRA_ADDRESS, BizTraderAddress::class.java) ?: BizTraderAddress()
        val shipping = intent.getIntExtra(EXTRA_SHIPPING, 0)
        binding.titleView.setTitleVisibleDefault(getString(R.string.fund_biz_trader_review_title))
        binding.titleView.setOnLeftClick {
            tracker.onBackClick()
            finish()
        }
        binding.fundBizTraderTxtTitle.text = getString(R.string.fund_biz_trader_review_item)
        binding.fundBizTraderTxtDelivery.titleText.text = getString(R.string.fund_biz_trader_review_delivery)
        // The fee is shown at once from the extra, while the item price and the total wait for
        // showKit.
        binding.fundBizTraderTxtDelivery.detailText.text = TngAmount.cent(shipping).toString("RM ")
        binding.fundBizTraderTxtTotal.titleText.text = getString(R.string.fund_biz_trader_review_total)
        binding.fundBtnPay.text = getString(R.string.fund_biz_trader_review_pay)
        // Kept disabled until showKit has stored the kit, since the click handler reads the kit
        // back from the view model.
        binding.fundBtnPay.isEnabled = false
        binding.fundBtnPay.setOnClickListener {
            tracker.onSubmitClick()
            val kit = viewModel.serviceProviderProductList
            // Kit price in cents, or 0 when it has none. With a price of 5000 and a shipping fee
            // of 1000, createOrder gets a total of 6000 and the fee of 1000 as a separate
            // argument.
            val price = kit.displayPrice?.cent?.toInt() ?: 0
            viewModel.createOrder(kit, price + shipping, shipping, address.toDeliveryAddress())
        }

        // Loading shows the spinner and every other state hides it. On Failure only a toast
        // appears, and Pay stays disabled because only showKit enables it.
        viewModel.queryBillState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> showKit(state.data, shipping)
                is CommonState.Failure -> showToast(getString(R.string.fund_biz_trader_optin_failed))
                else -> Unit
            }
        }
        // A successful order changes nothing on screen here; the pages that follow are opened only
        // from cashierState.
        viewModel.createOrderState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            if (state is CommonState.Failure) showToast(getString(R.string.fund_biz_trader_optin_failed))
        }
        // Success and Pending close this page so Back does not return to it. The fail page leaves
        // it open, with Pay still enabled for another try.
        viewModel.cashierState.observe(this) { event ->
            when (event) {
                is CashierUiEvent.Loading -> if (event.showLoading) showLoading() else hideLoading()
                is CashierUiEvent.Success -> {
                    // The success page receives the event's result under its own extra key.
                    startActivity(Intent(this, BizTraderOrderSuccessActivity::class.java)
                        .putExtra(BizTraderOrderSuccessActivity.EXTRA_RESULT, event.result))
                    finish()
                }
                is CashierUiEvent.Pending -> {
                    startActivity(Intent(this, BizTraderOrderPendingActivity::class.java)
                        .putExtra(BizTraderOrderPendingActivity.EXTRA_RESULT, event.attribute))
                    finish()
                }
                // The user left the PIN step: the order stays to be paid.
                is CashierUiEvent.VerifyCancel -> Unit
                is CashierUiEvent.CashierUnSuccessEvent -> showFail(event)
            }
        }
        // The bill query starts only after every observer is attached; its outcome reaches the
        // page through queryBillState.
        tracker.onPageStart()
        viewModel.queryBizTypeBill()
    }

    /** The fail page, with the cashier's own title and message where the refusal carries them. */
    private fun showFail(event: CashierUiEvent.CashierUnSuccessEvent) {
        // Both insufficient-balance events get the same shared strings. A Failure shows the
        // RpcApiException message, and any other throwable, or any other event, gives an empty
        // message.
        val (title, message) = when (event) {
            is CashierUiEvent.DailyLimit -> event.title to event.message
            is CashierUiEvent.MonthlyLimit -> event.title to event.message
            is CashierUiEvent.AnnualLimit -> event.title to event.message
            is CashierUiEvent.PreLimit -> event.title to event.message
            is CashierUiEvent.PreDailyLimit -> event.title to event.message
            is CashierUiEvent.InsufficientBalance, is CashierUiEvent.InsufficientBalanceTopUp ->
                getString(R.string.tpa_balance_insufficient_title) to getString(R.string.tpa_balance_insufficient_msg)
            is CashierUiEvent.Failure -> getString(R.string.fund_biz_trader_optin_failed) to
                (event.throwable as? RpcApiException)?.message.orEmpty()
            else -> getString(R.string.fund_biz_trader_optin_failed) to ""
        }
        // This page is not finished here, so closing the fail page comes back to the review.
        startActivity(Intent(this, BizTraderOrderFailActivity::class.java)
            .putExtra(BizTraderOrderFailActivity.EXTRA_TITLE, title)
            .putExtra(BizTraderOrderFailActivity.EXTRA_MESSAGE, message))
    }

    /**
     * Keeps the kit in the view model for the Pay handler. The total is computed the same way: a
     * price of 2500 plus a shipping fee of 800 shows as 3300 cents.
     */
    private fun showKit(kit: ServiceProviderProductList, shipping: Int) {
        viewModel.serviceProviderProductList = kit
        binding.fundBizTraderTxtItemName.text = kit.productName
        val price = TngAmount.cent(kit.displayPrice?.cent?.toInt() ?: 0)
        binding.fundBizTraderTxtItemPrice.text = price.toString("RM ")
        binding.fundBizTraderTxtTotal.detailText.text = (price + TngAmount.cent(shipping)).toString("RM ")
        // Glide ties the image load to this view, so a load still running is dropped along with
        // the page.
        Glide.with(binding.fundBizTraderIvItem).load(kit.iconPath).into(binding.fundBizTraderIvItem)
        // Pay is enabled last, only once every field of the kit has been filled in.
        binding.fundBtnPay.isEnabled = true
    }
}
