package my.com.dorrevia.transportation

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.ewallet.clearRegistry
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torlador.uikitsdk.view.DropDown
import com.torlador.uikitsdk.view.TNGDInput
import com.torlador.uikitsdk.view.input.TngInputRound
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import gateway.GatewayServer
import gateway.TransportationOps
import java.lang.reflect.Proxy
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.ComposeNodes
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.card.data.model.CardOrderCheckOut
import my.com.dorrevia.transportation.card.data.model.OrderItem
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutActivity
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateState
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationActivity
import my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditActivity
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeActivity
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel
import my.com.dorrevia.transportation.card.ui.order.common.QueryProductState
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListActivity
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListContract
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListPresenter
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryActivity
import my.com.dorrevia.transportation.card.CardNavigator
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import my.com.dorrevia.transportation.common.data.source.local.TransportationStorageRepository
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListPresenter
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.common.ui.order.deliveryinformation.OrderDeliveryInformationActivity
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeActivity
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderSuccessActivity
import my.com.dorrevia.transportation.common.ui.order.review.OrderReviewActivity
import my.com.dorrevia.transportation.common.ui.order.summary.OrderSummaryActivity
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity
import my.com.dorrevia.transportation.rfid.ui.list.order.RfidListOrderFragment
import my.com.dorrevia.transportation.rfid.ui.list.order.RfidListOrderAdapter
import my.com.dorrevia.transportation.card.data.model.RfidOrderItem
import my.com.dorrevia.transportation.rfid.data.model.OrderInfo

/**
 * Ordering a physical transit card (the order home the card list's "order now" opens):
 * the home gets the card product and "buy" opens the delivery page, which fills in the user's saved address; with an
 * address type picked, the review prices the order for that address and the page opens the check-out
 * with the delivery profile and the details entered (its Edit starts from them); the check-out places the order and pays it at the cashier, then shows the
 * order success page, whose "view order" opens the order list; the list shows it paid, and its summary
 * page what was paid, when, and where it goes. An order beyond the balance is refused. The
 * RFID tag order runs from its order home through delivery and review (with the PIN) to the same
 * success page, and the RFID list's order row opens its summary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class CardOrderTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardListTest: the start (HiltApp) reaches a gateway and fills the registry. */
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

    /** Each test's HiltApp start registers the services again. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    /** The user's saved address: the card's delivery page reads its state by name, the RFID tag's by code. */
    private fun saveAddress(state: String) {
        TransportationOps.of(backend.gateway.store()).customers[backend.user.userId] = JSONObject()
            .fluentPut("name", "Siti Aminah").fluentPut("mobileNo", "123456789").fluentPut("countryCode", "60")
            .fluentPut("email", "siti@example.com").fluentPut("address1", "12 Jalan Ampang").fluentPut("address2", "Level 3")
            .fluentPut("postcode", "50450").fluentPut("city", "Kuala Lumpur").fluentPut("state", state).fluentPut("country", "MYS")
    }

    /**
     * The card list's "order now", the order home's buy of two cards and the delivery page (the saved
     * address, a home address), which prices the order for the address and opens the check-out.
     */
    private fun openCheckOut(): Intent {
        saveAddress("W.P. Kuala Lumpur")
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        val list = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()
        list.binding.btnOrderNow.performClick()
        val toHome = generateSequence { shadowOf(list).nextStartedActivity }
            .first { it.component?.className == CardOrderHomeActivity::class.java.name }
        val home = Robolectric.buildActivity(CardOrderHomeActivity::class.java, toHome).setup().get()
        val product = ViewModelProvider(home).get(CardOrderHomeViewModel::class.java)
        backend.await("the card product") { product.queryProductState.value is QueryProductState.Success }
        assertEquals(listOf(R.string.transportation_card_order_home_selling_price, R.string.transportation_card_order_home_buy_now).map { home.getString(it) },
            listOf(R.id.tv_order_selling_price_label, R.id.btn_buy_now).map { home.findViewById<TextView>(it).text.toString() })
        // The product and its prices as RM amounts; the subtotal follows + and − (two cards: RM 20.00).
        assertEquals(listOf("Enhanced transit card", "A transit card for tolls, parking and public transport", "RM 10.00", "RM 10.00"),
            listOf(R.id.tv_product_name, R.id.tv_product_description, R.id.tv_product_price_amount, R.id.tv_order_selling_price_value)
                .map { home.findViewById<TextView>(it).text.toString() })
        // It opens at quantity 0, priced RM 0.00 with Buy now off, under its title, summary heading and the card's picture.
        assertEquals(listOf("0", "RM 0.00", home.getString(R.string.transportation_rfid_order_title), home.getString(R.string.transportation_rfid_list_order_summary_title)),
            listOf(R.id.tv_quantity, R.id.tv_order_subtotal_value, R.id.titleContent, R.id.tv_order_summary).map { home.findViewById<TextView>(it).text.toString() })
        assertEquals(listOf(false, true), listOf(home.findViewById<View>(R.id.btn_buy_now).isEnabled, home.findViewById<ImageView>(R.id.iv_product).drawable != null))
        fun subtotalAfter(tap: Int): String {
            home.findViewById<View>(tap).performClick()
            return home.findViewById<TextView>(R.id.tv_order_subtotal_value).text.toString()
        }
        assertEquals(listOf("RM 10.00", "RM 20.00", "RM 30.00", "RM 20.00"), listOf(R.id.iv_quantity_increase,
            R.id.iv_quantity_increase, R.id.iv_quantity_increase, R.id.iv_quantity_decrease).map { subtotalAfter(it) })
        home.findViewById<View>(R.id.btn_buy_now).performClick()
        val toDelivery = shadowOf(home).nextStartedActivity
        home.findViewById<View>(R.id.titleBack).performClick()
        assertTrue(home.isFinishing)

        val delivery = Robolectric.buildActivity(CardOrderDeliveryInformationActivity::class.java, toDelivery).setup().get()
        backend.await("the saved address") { delivery.findViewById<TngInputRound>(R.id.input_address_line_1).inputText == "12 Jalan Ampang" }
        assertEquals(delivery.getString(R.string.transportation_rfid_order_delivery_information_select_address_type),
            delivery.findViewById<TextView>(R.id.tv_select_address_type).text.toString())
        assertEquals(listOf(R.string.transportation_card_order_delivery_address_2, R.string.transportation_card_order_delivery_address_2_optional)
            .joinToString(" ") { delivery.getString(it) },
            delivery.findViewById<TngInputRound>(R.id.input_address_line_2).findViewById<TextView>(R.id.tv_top).text.toString())
        delivery.findViewById<View>(R.id.selection_home).performClick()
        // The review button is on while every field holds a valid value: a bad postcode or e-mail, or an emptied
        // name, turns it off and shows the field's message under it until the field is right again.
        val review = delivery.findViewById<View>(R.id.btn_review_order)
        backend.await("the review button on") { review.isEnabled }
        for ((id, bad, good) in listOf(Triple(R.id.input_postcode, "5045", "50450"), Triple(R.id.input_email_address, "siti@example", "siti@example.com"),
                Triple(R.id.input_receiver_name, "", "Siti Aminah"))) {
            val message = delivery.findViewById<TngInputRound>(id).findViewById<View>(R.id.tv_left_bottom)
            delivery.findViewById<TngInputRound>(id).setInputText(bad, false)
            backend.await("the review button off and the message shown for '$bad'") { !review.isEnabled && message.isShown }
            delivery.findViewById<TngInputRound>(id).setInputText(good, false)
            backend.await("the review button on and the message gone for $good") { review.isEnabled && !message.isShown }
        }
        // Review, drawn on the screen above the form, prices the order; the page's own observer then opens the check-out.
        tapDrawn(delivery, R.id.btn_review_order)
        backend.await("the check-out") { shadowOf(delivery).peekNextStartedActivity() != null }
        val toCheckOut: Intent = shadowOf(delivery).nextStartedActivity
        assertEquals(CardOrderCheckOutActivity::class.java.name, toCheckOut.component?.className)
        return toCheckOut
    }

    /**
     * Two cards paid at the check-out. The page is drawn with the kit's Check without its look (its
     * text colour is a hidden string); its view model runs with the page's own handlers of the quote,
     * the order and the cashier; it opens priced at the home's two cards, each step of + and − is
     * priced again, and pay places the order with the terms agreed.
     */
    private fun payForTwoCards(toCheckOut: Intent): CardOrderCheckOutActivity {
        val page = Robolectric.buildActivity(CardOrderCheckOutActivity::class.java, toCheckOut).setup().get()
        val checkOut = page.viewModel
        for ((tap, quantity) in listOf(null to 2L, R.id.iv_quantity_increase to 3L, R.id.iv_quantity_decrease to 2L)) {
            tap?.let { page.findViewById<View>(it).performClick() }
            backend.await("the quote of $quantity") {
                checkOut.quoteCalculateState.value is QuoteCalculateState.Success && checkOut.quantityAmount.value == quantity
            }
        }
        checkOut.setConsent(true)
        checkOut.pay(checkOut.quantity, checkOut.getMapperKey(), checkOut.provideDeliveryProfile(checkOut.deliveryProfile!!))
        return page
    }

    /** The page drawn at 1080x1920. */
    private fun draw(page: Activity) = page.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Where the page, drawn at 1080x1920 (its form scrolled to it), shows [id]: on the screen, with a size. */
    private fun drawn(page: Activity, id: Int): IntArray {
        draw(page)
        val view = page.findViewById<View>(id)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        assertTrue("${view.width}x${view.height} at ${at.toList()}", view.width > 0 && view.height > 0 && at[0] + view.width <= 1080 && at[1] + view.height <= 1920)
        return at
    }

    /** The drawn page's values stand apart from (right of) their labels: label to value pairs. */
    private fun assertApart(page: Activity, vararg pairs: Pair<Int, Int>) {
        draw(page)
        fun x(id: Int) = IntArray(2).also { page.findViewById<View>(id).getLocationOnScreen(it) }[0]
        val gaps = pairs.map { (label, value) -> x(value) - x(label) - page.findViewById<View>(label).width }
        assertTrue("gaps $gaps", gaps.all { it > 0 })
    }

    /** Taps [id] where the page, drawn at 1080x1920 (its form scrolled to it), shows it: on the screen, with a size. */
    private fun tapDrawn(page: Activity, id: Int) {
        val root = page.window.decorView
        val at = drawn(page, id)
        val view = page.findViewById<View>(id)
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun viewOrder(page: Activity) =
        ComposeNodes.withText(page, page.getString(R.string.transportation_rfid_order_pay_success_btn_view_order))!!

    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [RfidTagListTest.ShadowCheck::class])
    fun twoCardsPaidAtTheCheckOutAreListed() {
        val page = payForTwoCards(openCheckOut())
        // The check-out's title, quantity, product, selling price, delivery fee, payable line and its Pay button read the quote.
        assertEquals(listOf(page.getString(R.string.transportation_rfid_order_review_title), "2", "Enhanced transit card", "RM20.00", "RM20.00", "RM5.00", "RM25.00", "Pay RM25.00"),
            listOf(R.id.titleContent, R.id.tv_quantity, R.id.tv_product_name, R.id.tv_product_price_amount, R.id.tv_order_selling_price_value, R.id.tv_order_shipping_fees_value,
                R.id.tv_order_amount_payable_value, R.id.btn_pay).map { page.findViewById<TextView>(it).text.toString() })
        assertNotNull(page.findViewById<ImageView>(R.id.iv_product).drawable)
        backend.await("the success page") { shadowOf(page).peekNextStartedActivity() != null }
        val success = Robolectric.buildActivity(OrderSuccessActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // Two cards at RM10.00 and RM5.00 delivery within Malaysia, paid from the RM100.00 balance.
        assertNotNull(ComposeNodes.withText(success, "RM 25.00"))
        assertEquals(7500L, backend.user.balanceCents())
        ComposeNodes.tap(success, viewOrder(success))
        val toList = shadowOf(success).nextStartedActivity
        assertEquals(CardOrderListActivity::class.java.name, toList.component?.className)
        // The drawn list with the order shows no empty state in its header.
        val drawn = Robolectric.buildActivity(CardOrderListActivity::class.java, toList).setup().get()
        backend.await("the drawn order") { drawn.findViewById<View>(R.id.tv_order_id) != null }
        assertEquals(listOf(false, false), listOf(R.id.list_empty_icon, R.id.list_empty_title).map { drawn.findViewById<View>(it).isShown })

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
        assertEquals(listOf("PAID", 2L, 2500L, "12 Jalan Ampang", "14"),
            listOf(order.orderStatus, order.quantity, order.orderAmount, order.deliveryProfile?.address1, order.deliveryProfile?.state))

        // The list's order opens its summary, which shows what was paid, when, and where it goes.
        CardNavigator().navigateToOrderSummary(backend.app, order)
        val summary = Robolectric.buildActivity(CardOrderSummaryActivity::class.java, generateSequence { shadowOf(backend.app).nextStartedActivity }
            .first { it.component?.className == CardOrderSummaryActivity::class.java.name }).setup().get()
        assertEquals(listOf(summary.getString(R.string.transportation_card_order_summary_label_amount_paid), "RM25.00", "2", "Siti Aminah",
            "12 Jalan Ampang, Level 3, 50450, Kuala Lumpur, W.P. Kuala Lumpur, MALAYSIA.",
            summary.getString(R.string.transportation_card_order_summary_tracking_banner_title_dynamic).replace("$$$0$$$", "5")),
            listOf(R.id.tv_order_amount_paid_label, R.id.tv_order_amount_paid_value, R.id.tv_order_quantity_value, R.id.tv_address_name,
                R.id.tv_address_info, R.id.tv_tracking_banner_title).map { summary.findViewById<TextView>(it).text.toString() })
        assertTrue(summary.findViewById<TextView>(R.id.tv_order_paid_on_value).text.isNotEmpty())
        // Its selling price (SST inclusive, no rate given) and delivery fee, labelled as at the check-out, and its status.
        assertEquals(listOf(summary.getString(R.string.transportation_card_order_review_order_selling_price_sst).replace("$$$0$$$", ""), "RM20.00",
            summary.getString(R.string.transportation_card_order_checkout_order_delivery_fees_title), "RM5.00", "Paid"),
            listOf(R.id.tv_order_selling_price_label, R.id.tv_order_selling_price_value, R.id.tv_order_shipping_fees_label, R.id.tv_order_shipping_fees_value)
                .map { summary.findViewById<TextView>(it).text.toString() } + summary.findViewById<View>(R.id.btn_order_status).findViewById<TextView>(R.id.tv_status).text.toString())
        assertApart(summary, R.id.tv_order_id_label to R.id.tv_order_id_value, R.id.tv_order_paid_on_label to R.id.tv_order_paid_on_value,
            R.id.tv_order_amount_paid_label to R.id.tv_order_amount_paid_value, R.id.tv_order_selling_price_label to R.id.tv_order_selling_price_value,
            R.id.tv_order_shipping_fees_label to R.id.tv_order_shipping_fees_value)
    }

    /**
     * The check-out's Edit (the page can't be drawn here; its Edit hands the navigator the check-out it
     * was opened with) opens the edit page on what the delivery page took, with Review on and the
     * state list to pick from; a bad postcode turns Review off, and a changed address goes back to
     * the check-out.
     */
    @Test
    fun theCheckOutsEditShowsTheEnteredAddressAndSavesAChange() {
        val checkOut = openCheckOut().getSerializableExtra("cardOrderCheckOut") as CardOrderCheckOut
        fun openEdit(checkOut: CardOrderCheckOut): CardOrderDeliveryInfoEditActivity {
            CardNavigator().navigateToOrderDeliveryInformationEdit(backend.app, checkOut, true)
            return Robolectric.buildActivity(CardOrderDeliveryInfoEditActivity::class.java, generateSequence { shadowOf(backend.app).nextStartedActivity }
                .first { it.component?.className == CardOrderDeliveryInfoEditActivity::class.java.name }).setup().get()
        }
        val edit = openEdit(checkOut)
        fun input(id: Int) = edit.findViewById<TngInputRound>(id)
        assertEquals(listOf("Siti Aminah", "123456789", "12 Jalan Ampang", "50450", "W.P. Kuala Lumpur", true),
            listOf(input(R.id.input_receiver_name).inputText, input(R.id.input_mobile_number).inputText, input(R.id.input_address_line_1).inputText,
                input(R.id.input_postcode).inputText, edit.findViewById<DropDown>(R.id.dropdown_state).text.toString(),
                edit.findViewById<View>(R.id.selection_home).isSelected))
        val review = edit.findViewById<View>(R.id.btn_review_order)
        backend.await("the review button on") { review.isEnabled }
        edit.findViewById<View>(R.id.dropdown_state).performClick()
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.contains("W.P. Kuala Lumpur"))
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        input(R.id.input_postcode).setInputText("4310", false)
        val message = input(R.id.input_postcode).findViewById<TextView>(R.id.tv_left_bottom)
        backend.await("the review button off and the message shown") { !review.isEnabled && message.isShown }
        assertEquals(edit.getString(R.string.transportation_common_form_error_field_is_invalid),
            message.text.toString())
        input(R.id.input_postcode).setInputText("50450", false)
        input(R.id.input_address_line_1).setInputText("8 Jalan Tun Razak", false)
        backend.await("the review button on again and the message gone") { review.isEnabled && !message.isShown }
        tapDrawn(edit, R.id.btn_review_order)
        val back = shadowOf(edit).nextStartedActivity
        assertEquals(CardOrderCheckOutActivity::class.java.name, back.component?.className)
        val profile = (back.getSerializableExtra("cardOrderCheckOut") as CardOrderCheckOut).deliveryProfile!!
        assertEquals(listOf("8 Jalan Tun Razak", "50450", "14", "H"), listOf(profile.address1, profile.postcode, profile.state, profile.addressType))

        // Details without an address type (as the order processor hands them): Review turns on once one is picked.
        val untyped = openEdit(checkOut.copy(deliveryInformation = checkOut.deliveryInformation!!.copy(addressType = null)))
        val untypedReview = untyped.findViewById<View>(R.id.btn_review_order)
        backend.await("the review button off without a type") { !untypedReview.isEnabled }
        tapDrawn(untyped, R.id.selection_office)
        backend.await("the review button on once a type is picked") { untypedReview.isEnabled }
    }

    /**
     * The cashier's short balance comes as a disabled balance channel whose code is a short-balance
     * code (common_payment_balance_insufficient): the page shows the insufficient-balance dialog with
     * the balance, whose cancel leaves the order unpaid.
     */
    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [RfidTagListTest.ShadowCheck::class])
    fun anOrderBeyondTheBalanceIsRefused() {
        backend.gateway.store().post(backend.user, -9000, "PAY", "Kedai Runcit")
        val page = payForTwoCards(openCheckOut())
        backend.await("the short-balance dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_ewallet_account) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_ewallet_account).text.contains("10.00"))
        dialog.findViewById<View>(R.id.tv_cancel_action).performClick()
        assertNull(shadowOf(page).peekNextStartedActivity())
        assertEquals(1000L, backend.user.balanceCents())
    }

    /**
     * The RFID tag order: the order home's Buy now, the delivery page (the saved address,
     * an office address), the review with the PIN, paid from the balance; its order is then in the
     * RFID list's order tab, whose row opens its summary. The pages are drawn as a 1080x1920 phone's (xxhdpi).
     */
    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [RfidTagListTest.ShadowCheck::class], qualifiers = "w360dp-h640dp-xxhdpi")
    fun anRfidTagOrderedWithThePinIsSummedUpFromTheList() {
        saveAddress("14")
        val home = Robolectric.buildActivity(OrderHomeActivity::class.java,
            OrderHomeActivity.getStartIntent(backend.app, OrderFlow.SERVICE_PROVIDER_CODE_RFID)).setup().get()
        backend.await("the tag's price") { home.findViewById<View>(R.id.btn_buy_now).isEnabled }
        // The product's prices and the summary's values stand apart from each other and their labels.
        assertApart(home, R.id.tv_product_price_amount to R.id.tv_product_price_original, R.id.tv_product_price_original to R.id.tv_product_price_discount,
            R.id.tv_order_selling_price_label to R.id.tv_order_selling_price_value, R.id.tv_order_shipping_fees_label to R.id.tv_order_shipping_fees_value,
            R.id.tv_order_subtotal_label to R.id.tv_order_subtotal_value)
        // No referral campaign and no cashback note are configured: their blocks are hidden with their texts.
        assertEquals(listOf(false, false), listOf(R.id.tv_mgm_tip, R.id.tv_cashback_note).map { home.findViewById<View>(it).isShown })
        home.findViewById<View>(R.id.btn_buy_now).performClick()

        val delivery = Robolectric.buildActivity(OrderDeliveryInformationActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        backend.await("the saved address") { delivery.findViewById<TNGDInput>(R.id.input_address_line_1).inputText == "12 Jalan Ampang" }
        // Office, the city and Review order are drawn on the screen, the form scrolled to them.
        tapDrawn(delivery, R.id.selection_office)
        assertTrue(delivery.findViewById<View>(R.id.selection_office).isSelected)
        // An emptied city keeps the page and shows its message under the field until it is typed again.
        val city = delivery.findViewById<TNGDInput>(R.id.input_city)
        drawn(delivery, R.id.input_city)
        val typed = city.inputText
        city.setInputText("", false)
        tapDrawn(delivery, R.id.btn_review_order)
        assertEquals(listOf(true, null), listOf(city.findViewById<View>(R.id.tv_left_bottom).isShown, shadowOf(delivery).peekNextStartedActivity()))
        city.setInputText(typed, false)
        tapDrawn(delivery, R.id.btn_review_order)
        assertFalse(city.findViewById<View>(R.id.tv_left_bottom).isShown)

        // The review page (drawn with the kit's Check without its look) prices the order as it opens and
        // shows the product's name and each price with its label, apart, the payable on one line. The PIN
        // pad can't be drawn here (its PinCodeView's text colour is a hidden string): pay goes on with the
        // PIN as the pad's callback hands it over.
        val review = Robolectric.buildActivity(OrderReviewActivity::class.java, shadowOf(delivery).nextStartedActivity).setup().get()
        backend.await("the order's price") { review.orderFees.value != null }
        assertEquals(listOf(R.string.transportation_rfid_order_product_name, R.string.transportation_rfid_order_selling_price, R.string.transportation_rfid_order_shipping_fees,
                R.string.transportation_rfid_order_sst, R.string.transportation_rfid_order_convenience_cost_value).map { review.getString(it) },
            listOf(R.id.tv_product_name, R.id.tv_order_selling_price_label, R.id.tv_order_shipping_fees_label, R.id.tv_order_sst_label,
                R.id.tv_order_convenience_cost_value_label).map { review.findViewById<TextView>(it).text.toString() })
        assertApart(review, R.id.tv_address_title to R.id.tv_address_edit, R.id.tv_order_selling_price_label to R.id.tv_order_selling_price_value,
            R.id.tv_order_quantity_label to R.id.tv_order_quantity_value, R.id.tv_order_amount_payable_label to R.id.tv_order_amount_payable_value)
        assertEquals(1, review.findViewById<TextView>(R.id.tv_order_amount_payable_value).lineCount)
        review.onPinEntered("123456")
        backend.await("the success page") { shadowOf(review).peekNextStartedActivity() != null }
        val success = Robolectric.buildActivity(OrderSuccessActivity::class.java, shadowOf(review).nextStartedActivity).setup().get()
        // A tag at RM35.00 and RM5.00 delivery within Malaysia, paid from the RM100.00 balance.
        assertNotNull(ComposeNodes.withText(success, "RM 40.00"))
        assertEquals(6000L, backend.user.balanceCents())
        ComposeNodes.tap(success, viewOrder(success))

        val listPage = Robolectric.buildActivity(RfidListActivity::class.java, shadowOf(success).nextStartedActivity).setup()
        val list = listPage.get()
        val orders = list.supportFragmentManager.fragments.filterIsInstance<RfidListOrderFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.lv_content)
        backend.await("the order tab") { (orders.adapter?.itemCount ?: 0) > 0 }
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        orders.layout(0, 0, 1080, 1920)
        (0 until orders.adapter!!.itemCount).mapNotNull { orders.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.hasOnClickListeners() }.performClick()
        val summary = Robolectric.buildActivity(OrderSummaryActivity::class.java, generateSequence { shadowOf(list).nextStartedActivity }
            .first { it.component?.className == OrderSummaryActivity::class.java.name }).setup().get()
        assertEquals(listOf("RM40.00", "1", "RM35.00", "RM5.00", "Siti Aminah", "12 Jalan Ampang, Level 3, 50450, Kuala Lumpur, W.P. Kuala Lumpur, MALAYSIA."),
            listOf(R.id.tv_order_amount_paid_value, R.id.tv_order_quantity_value, R.id.tv_order_selling_price_value,
                R.id.tv_order_shipping_fees_value, R.id.tv_address_name, R.id.tv_address_info)
                .map { summary.findViewById<TextView>(it).text.toString() })
        assertTrue(summary.findViewById<TextView>(R.id.tv_order_paid_on_value).text.isNotEmpty())
        // Its title stands apart from the title's FAQ too.
        assertApart(summary, R.id.tv_order_id_label to R.id.tv_order_id_value, R.id.tv_order_paid_on_label to R.id.tv_order_paid_on_value,
            R.id.tv_order_amount_paid_label to R.id.tv_order_amount_paid_value, R.id.titleContent to R.id.titleADD)
        // The list's tag tab listens on the process-wide event bus until it is destroyed.
        listPage.pause().stop().destroy()
    }

    /** The success page of an order paid by [code]'s product, paid by quick payment (PPU) or not. */
    private fun paidPage(code: String, isPpuPay: Boolean) = Robolectric.buildActivity(OrderSuccessActivity::class.java,
        OrderSuccessActivity.getStartIntent(backend.app, OrderInfo(code, "RM", "25.00", "10/03/2020 12:10:00 PM",
            "3828228282828281911111", "eWallet Balance", "A-1"), isPpuPay)).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** An order paid by quick payment shows the quick payment card under its details, the card's and the RFID tag's. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anOrderPaidByQuickPaymentShowsTheQuickPaymentCardUnderItsDetails() {
        assertNotNull(ComposeNodes.withTag(paidPage(OrderFlow.SERVICE_PROVIDER_CODE_CARD, true), "ppuLabel"))
        assertNotNull(ComposeNodes.withTag(paidPage(OrderFlow.SERVICE_PROVIDER_CODE_RFID, true), "ppu_pay"))
    }

    /**
     * On a short screen the RFID tag order's success page scrolls: dragged up, its message at the
     * foot comes whole into view above the view-order bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h400dp")
    fun theRfidSuccessPageOnAShortScreenScrollsItsMessageIntoView() {
        val page = paidPage(OrderFlow.SERVICE_PROVIDER_CODE_RFID, false)
        val button = ComposeNodes.withTag(page, "stickyCTA_button")!!.boundsInRoot
        repeat(5) { ComposeNodes.drag(page, button.center.x, button.top * 0.8f, button.top * 0.1f) }
        val shown = ComposeNodes.withText(page, page.getString(R.string.transportation_rfid_order_pay_success_message_rfid_order))!!.boundsInRoot
        assertTrue("the message at $shown, the button at $button", shown.height > 0 && shown.bottom <= button.top)
    }

    /**
     * The RFID list's order tab, drawn to its last row, loads the next page; pulled to refresh then,
     * it shows the first page again in place of both (the stand-in sends every order on each page).
     */
    @Test
    fun theRfidOrderTabPulledToRefreshAfterItsNextPageShowsTheFirstPageAgain() {
        TransportationOps.of(backend.gateway.store()).orders[backend.user.userId] = (1..15).map {
            JSONObject().fluentPut("productCode", "RFID-TAG").fluentPut("orderRequestId", "RF-$it").fluentPut("merchantRef", "RF-$it")
                .fluentPut("orderStatus", "PAID").fluentPut("paidTime", "2024-05-01 10:00:00")
        }.toMutableList()
        val listPage = Robolectric.buildActivity(RfidListActivity::class.java, RfidListActivity.getStartIntent(backend.app)).setup()
        val list = listPage.get()
        list.findViewById<View>(R.id.bt_order_tag).performClick()
        val tab = list.supportFragmentManager.fragments.filterIsInstance<RfidListOrderFragment>().single()
        val orders = tab.requireView().findViewById<RecyclerView>(R.id.lv_content)
        fun listed() = (orders.adapter as RfidListOrderAdapter).data.count { it is RfidOrderItem.Item }
        fun draw(height: Int) {
            orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            orders.layout(0, 0, 1080, height)
        }
        backend.await("the first page") { listed() == 15 }
        // Drawn short, then tall enough to show its last row whole: the list asks for the next page.
        draw(100)
        draw(100_000)
        backend.await("the next page") { listed() > 15 }
        val shown = listed()
        tab.onRefresh()
        backend.await("the refreshed list") { listed() != shown }
        assertEquals(15, listed())
        listPage.pause().stop().destroy()
    }
}
