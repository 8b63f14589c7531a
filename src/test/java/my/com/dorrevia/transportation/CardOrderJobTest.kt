package my.com.dorrevia.transportation

import android.content.Intent
import my.com.dorrevia.ewallet.clearRegistry
import android.view.View
import android.widget.TextView
import com.torlador.uikitsdk.view.input.TngInputRound
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import gateway.GatewayServer
import gateway.TransportationOps
import java.lang.reflect.Proxy
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.card.data.CardOrderRepository
import my.com.dorrevia.transportation.card.data.model.CardOrderCheckOut
import my.com.dorrevia.transportation.card.data.model.OrderItem
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorageRepository
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutActivity
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModel
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateState
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationActivity
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeActivity
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel
import my.com.dorrevia.transportation.card.ui.order.common.QueryProductState
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListContract
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListPresenter
import my.com.dorrevia.transportation.card.ui.order.review.CashierState
import my.com.dorrevia.transportation.card.ui.order.review.CreateOrderState
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryActivity
import my.com.dorrevia.transportation.card.CardNavigator
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import my.com.dorrevia.transportation.common.data.source.local.TransportationStorageRepository
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListPresenter
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity

/**
 * Job 113, ordering a physical transit card (the order home the card list's "order now" opens):
 * the home gets the card product and "buy" opens the delivery page, which fills in the user's saved address; with an
 * address type picked, the review prices the order for that address and the page opens the check-out
 * with the delivery profile, whose view model places the order and pays it at the cashier; the order list then
 * shows it paid, and its summary page what was paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class CardOrderJobTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardListJobTest: the start (HiltApp) reaches a gateway and fills the registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
        // The user has given the card consents before: their prompt can't be drawn here.
        TransportationOps.of(backend.gateway.store()).cardConsent.add(backend.user.userId)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theOrderPricedForTheAddressIsListed() {
        TransportationOps.of(backend.gateway.store()).customers[backend.user.userId] = JSONObject()
            .fluentPut("name", "Siti Aminah").fluentPut("mobileNo", "123456789").fluentPut("countryCode", "60")
            .fluentPut("email", "siti@example.com").fluentPut("address1", "12 Jalan Ampang").fluentPut("address2", "Level 3")
            .fluentPut("postcode", "50450").fluentPut("city", "Kuala Lumpur").fluentPut("state", "W.P. Kuala Lumpur")

        // The card list's "order now".
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        val list = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()
        list.binding.btnOrderNow.performClick()
        val toHome = generateSequence { shadowOf(list).nextStartedActivity }
            .first { it.component?.className == CardOrderHomeActivity::class.java.name }
        val home = Robolectric.buildActivity(CardOrderHomeActivity::class.java, toHome).setup().get()
        val product = ViewModelProvider(home).get(CardOrderHomeViewModel::class.java)
        backend.await("the card product") { product.queryProductState.value is QueryProductState.Success }
        repeat(2) { home.findViewById<View>(R.id.iv_quantity_increase).performClick() }
        home.findViewById<View>(R.id.btn_buy_now).performClick()
        val toDelivery = shadowOf(home).nextStartedActivity

        val delivery = Robolectric.buildActivity(CardOrderDeliveryInformationActivity::class.java, toDelivery).setup().get()
        backend.await("the saved address") { delivery.findViewById<TngInputRound>(R.id.input_address_line_1).inputText == "12 Jalan Ampang" }
        assertEquals(delivery.getString(R.string.transportation_rfid_order_delivery_information_select_address_type),
            delivery.findViewById<TextView>(R.id.tv_select_address_type).text.toString())
        delivery.findViewById<View>(R.id.selection_home).performClick()
        // The review button is on while every field holds a valid value: a bad postcode or e-mail turns it off.
        val review = delivery.findViewById<View>(R.id.btn_review_order)
        backend.await("the review button on") { review.isEnabled }
        for ((id, bad, good) in listOf(Triple(R.id.input_postcode, "5045", "50450"), Triple(R.id.input_email_address, "siti@example", "siti@example.com"))) {
            delivery.findViewById<TngInputRound>(id).setInputText(bad, false)
            backend.await("the review button off for $bad") { !review.isEnabled }
            delivery.findViewById<TngInputRound>(id).setInputText(good, false)
            backend.await("the review button on for $good") { review.isEnabled }
        }
        // Review prices the order; the page's own observer then opens the check-out.
        review.performClick()
        backend.await("the check-out") { shadowOf(delivery).peekNextStartedActivity() != null }
        val toCheckOut: Intent = shadowOf(delivery).nextStartedActivity
        assertEquals(CardOrderCheckOutActivity::class.java.name, toCheckOut.component?.className)

        // The check-out page can't be drawn here: its Check's text colour is a hidden string.
        val checkOut = CardOrderCheckOutViewModel(CardOrderRepository(), CardOrderStorageRepository(),
            SavedStateHandle(mapOf("cardOrderCheckOut" to toCheckOut.getSerializableExtra("cardOrderCheckOut"))))
        checkOut.pay(2, checkOut.getMapperKey(), checkOut.deliveryProfile!!)
        backend.await("the check-out quote") { checkOut.quoteCalculateState.value is QuoteCalculateState.Success }
        checkOut.pay(2, checkOut.getMapperKey(), checkOut.deliveryProfile!!)
        backend.await("the order") { checkOut.createOrderState.value == CreateOrderState.Success }
        // The bill order is paid at the cashier (main, pay, pay query) from the balance.
        checkOut.startCashierFlow()
        backend.await("the payment") { checkOut.cashierState.value is CashierState.PaySuccess }

        var listed: List<OrderItem.Item>? = null
        CardOrderListPresenter().apply {
            attachView(Proxy.newProxyInstance(CardOrderListContract.View::class.java.classLoader,
                arrayOf(CardOrderListContract.View::class.java)) { _, method, args ->
                when (method.name) {
                    "onShowListScreen" -> { @Suppress("UNCHECKED_CAST") run { listed = args[1] as List<OrderItem.Item> }; null }
                    "onShowRpcError" -> throw AssertionError("failed: ${args[0]}")
                    "isActive" -> true
                    "isLoadingShowing" -> false
                    else -> null
                }
            } as CardOrderListContract.View)
        }.rpcGetOrderList()
        backend.await("the order list") { listed != null }

        val order = listed!!.single().order
        // Two cards at RM10.00 and RM5.00 delivery within Malaysia, paid from the RM100.00 balance.
        assertEquals(listOf("PAID", 2L, 2500L, "12 Jalan Ampang", "14", 7500L),
            listOf(order.orderStatus, order.quantity, order.orderAmount, order.deliveryProfile?.address1, order.deliveryProfile?.state,
                backend.user.balanceCents()))

        // The list's order opens its summary, which shows what was paid and where it goes.
        CardNavigator().navigateToOrderSummary(backend.app, order)
        val summary = Robolectric.buildActivity(CardOrderSummaryActivity::class.java, generateSequence { shadowOf(backend.app).nextStartedActivity }
            .first { it.component?.className == CardOrderSummaryActivity::class.java.name }).setup().get()
        assertEquals(listOf(summary.getString(R.string.transportation_card_order_summary_label_amount_paid), "RM25.00", "2", "Siti Aminah"),
            listOf(R.id.tv_order_amount_paid_label, R.id.tv_order_amount_paid_value, R.id.tv_order_quantity_value, R.id.tv_address_name)
                .map { summary.findViewById<TextView>(it).text.toString() })
    }
}
