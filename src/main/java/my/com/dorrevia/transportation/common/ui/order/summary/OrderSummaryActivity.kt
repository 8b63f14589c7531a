/*
 * Shows one order that is passed in through the intent as a serialized Order, and binds it to the
 * page in a single pass within onCreate. The page makes no requests of its own: the presenter
 * serves only as the source of storage for the master-data names. OrderSummaryFlow supplies the
 * tracker and the FAQ action, and OrderSummaryI18n supplies the labels. The consignments go to
 * OrderSummaryAdapter together with the same flow and i18n.
 */
package my.com.dorrevia.transportation.common.ui.order.summary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.transportation.common.data.model.Order
import my.com.dorrevia.transportation.common.util.MasterDataUtil
import my.com.dorrevia.transportation.common.util.OrderUtil
import my.com.dorrevia.transportation.databinding.TransportationActivityOrderSummaryBinding

/**
 * Order summary page of a transport product's order (an RFID tag order tapped in the RFID list's
 * order tab), picked by its service provider code through OrderSummaryFlow: the order's status,
 * id, paid time, amount and fees, its delivery address (state and country names from the master
 * data kept in the order storage) and its consignments with their tags. The title's FAQ opens the
 * product's FAQ.
 */
class OrderSummaryActivity : BaseActivity(), OrderSummaryContract.View {

    /**
     * Extra keys shared by getStartIntent and onCreate; the order travels as a Serializable extra.
     */
    companion object {
        private const val EXTRA_SERVICE_PROVIDER_CODE = "serviceProviderCode"
        private const val EXTRA_ORDER = "order"

        fun getStartIntent(context: Context, serviceProviderCode: String, order: Order): Intent =
            Intent(context, OrderSummaryActivity::class.java).apply {
                putExtra(EXTRA_SERVICE_PROVIDER_CODE, serviceProviderCode)
                putExtra(EXTRA_ORDER, order)
            }
    }

    private lateinit var binding: TransportationActivityOrderSummaryBinding

    /**
     * Used only for its storage, which holds the state and country master data.
     */
    private val presenter: OrderSummaryContract.Presenter by lazy { providePresenter(OrderSummaryPresenter()) }

    private val i18n by lazy { OrderSummaryI18n() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityOrderSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("DEPRECATION")
        val order = intent.getSerializableExtra(EXTRA_ORDER) as? Order
        // Without an order, the page closes before any tracking or binding happens.
        if (order == null) {
            finish()
            return
        }
        // A missing code becomes an empty string before the flow is chosen.
        val flow = OrderSummaryFlow.valueOf(intent.getStringExtra(EXTRA_SERVICE_PROVIDER_CODE).orEmpty())
        val tracker = flow.provideTracker(this)
        // The page-start event is tagged with the order's merchant reference, or with an empty
        // string when it is null.
        tracker.onPageStart(mapOf("orderId" to order.merchantRef.orEmpty()))
        lifecycle.addObserver(i18n)
        with(binding) {
            commonTitleView.setTitleVisibleDefaultAdd(i18n.getTitle(), i18n.getSubTitle())
            commonTitleView.setOnLeftClick {
                tracker.onClickBackBtn()
                finish()
            }
            commonTitleView.setOnRightClick {
                tracker.onClickFaqBtn()
                flow.openFaqUrl(this@OrderSummaryActivity)
            }
            i18n.setOrderStatusDescription(tvOrderStatusDescription)
            // Spaces in the status become underscores before camel-casing, which is asked to use a
            // space as its replacement.
            btnOrderStatus.tvStatus.text = StringUtils.toCamelCase(order.orderStatus?.replace(" ", "_"), replacement = " ")
            i18n.setOrderId(tvOrderIdLabel)
            tvOrderIdValue.text = order.merchantRef
            i18n.setPaidOn(tvOrderPaidOnLabel)
            // The paid time is reformatted from a 24-hour "yyyy-MM-dd HH:mm:ss" form to day/month
            // without leading zeros and a 12-hour clock with AM/PM.
            tvOrderPaidOnValue.text = TimeUtils.format(order.paidTime, "yyyy-MM-dd HH:mm:ss", "d/M/yyyy, h:mm a")
            i18n.setAmountPaid(tvOrderAmountPaidLabel)
            tvOrderAmountPaidValue.text = OrderUtil.getMoney(order.orderAmount, false)
            i18n.setQuantity(tvOrderQuantityLabel)
            tvOrderQuantityValue.text = order.quantity.toString()
            i18n.setSellingPrice(tvOrderSellingPriceLabel)
            // Each fee row is looked up in the order's fees by its key:
            // "sellingPriceAfterDiscount", "deliveryCost", "tax" or "convenienceFee".
            tvOrderSellingPriceValue.text = OrderUtil.getOrderFee(order.fees, "sellingPriceAfterDiscount", false)
            i18n.setShippingFees(tvOrderShippingFeesLabel)
            tvOrderShippingFeesValue.text = OrderUtil.getOrderFee(order.fees, "deliveryCost", false)
            tvOrderSstLabel.text = i18n.getSst()
            tvOrderSstValue.text = OrderUtil.getOrderFee(order.fees, "tax", false)
            i18n.setConvenienceCostValue(tvOrderConvenienceCostValueLabel)
            tvOrderConvenienceCostValueValue.text = OrderUtil.getOrderFee(order.fees, "convenienceFee", false)
            i18n.setShippingAddress(tvAddressTitle)
            val profile = order.deliveryProfile
            // The whole address block is hidden when the order has no delivery profile, and its
            // texts are set only when there is one.
            containerAddress.visibility = if (profile == null) View.GONE else View.VISIBLE
            if (profile != null) {
                tvAddressName.text = profile.fullName
                tvAddressMobile.text = OrderUtil.getFullMobile(profile)
                tvAddressInfo.text = OrderUtil.getFullAddress(profile,
                    MasterDataUtil.processCustomer(null, presenter.storage(), "states"),
                    MasterDataUtil.processCustomer(null, presenter.storage(), "countries"))
            }
            rvConsignment.layoutManager = LinearLayoutManager(this@OrderSummaryActivity)
            // The consignment list is laid out vertically and rendered by OrderSummaryAdapter.
            rvConsignment.adapter = OrderSummaryAdapter(this@OrderSummaryActivity, flow, i18n, order.consignment)
        }
    }
}
