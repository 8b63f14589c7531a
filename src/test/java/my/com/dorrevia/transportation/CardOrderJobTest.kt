package my.com.dorrevia.transportation

import androidx.lifecycle.SavedStateHandle
import com.alibaba.fastjson.JSONObject
import gateway.TransportationOps
import java.lang.reflect.Proxy
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.transportation.card.data.CardOrderRepository
import my.com.dorrevia.transportation.card.data.model.CardOrderCheckOut
import my.com.dorrevia.transportation.card.data.model.CardProductInformation
import my.com.dorrevia.transportation.card.data.model.OrderItem
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorageRepository
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModel
import my.com.dorrevia.transportation.card.ui.order.common.GetCustomerDetailState
import my.com.dorrevia.transportation.card.ui.order.common.QueryProductState
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateState
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.AddressLabelSelect
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModel
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListContract
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListPresenter
import my.com.dorrevia.transportation.card.ui.order.review.CreateOrderState
import my.com.dorrevia.transportation.common.data.model.ProductInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 113, ordering a physical transit card (CardNavigator's order home, delivery information and
 * check-out pages): the home's view model gets the card product, the delivery page's view model
 * loads the user's saved address and prices the order for it, and the check-out's view model places
 * the order, which the order list then shows awaiting payment. The view models are built as
 * DaggerEwalletComponent builds them.
 */
@RunWith(RobolectricTestRunner::class)
class CardOrderJobTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theOrderPricedForTheAddressIsListed() {
        TransportationOps.of(backend.gateway.store()).customers[backend.user.userId] = JSONObject()
            .fluentPut("name", "Siti Aminah").fluentPut("mobileNo", "123456789").fluentPut("countryCode", "60")
            .fluentPut("email", "siti@example.com").fluentPut("address1", "12 Jalan Ampang").fluentPut("address2", "Level 3")
            .fluentPut("postcode", "50450").fluentPut("city", "Kuala Lumpur").fluentPut("state", "W.P. Kuala Lumpur")
        val repo = CardOrderRepository()
        val storage = CardOrderStorageRepository()

        val home = CardOrderHomeViewModel(repo)
        home.rpcQueryProduct()
        backend.await("the card product") { home.queryProductState.value is QueryProductState.Success }

        val delivery = CardOrderDeliveryInformationViewModel(repo, storage, SavedStateHandle(mapOf(
            "cardProductInformation" to CardProductInformation(home.product, home.productCode, 2))))
        delivery.rpcGetCustomerDetail()
        backend.await("the saved address") { delivery.getGetCustomerDetailState().value is GetCustomerDetailState.Success }
        val address = (delivery.getGetCustomerDetailState().value as GetCustomerDetailState.Success).deliveryInformation
        delivery.setMobileCountryCode(address.countryCode)
        mapOf(InputField.RECEIVER_NAME to address.name, InputField.MOBILE_NUMBER to address.mobileNo,
            InputField.EMAIL to address.email, InputField.ADDRESS_1 to address.address1, InputField.ADDRESS_2 to address.address2,
            InputField.CITY to address.city, InputField.STATE to address.state, InputField.POSTCODE to address.postcode)
            .forEach { (field, text) -> delivery.emitInputText(text, field, "MYS") }
        delivery.emitAddressLabelSelection(AddressLabelSelect.HOME)
        val profile = delivery.provideDeliveryProfile()
        delivery.rpcQuoteCalculate(mapOf("mapperKey" to profile.country + profile.state))
        backend.await("the delivery quote") { delivery.getQuoteCalculateState().value is QuoteCalculateState.Success }

        val checkOut = CardOrderCheckOutViewModel(repo, storage, SavedStateHandle(mapOf(
            "cardOrderCheckOut" to CardOrderCheckOut(ProductInfo().apply { product = delivery.getProduct() }, delivery.provideDeliveryProfile()))))
        checkOut.pay(2, checkOut.getMapperKey(), checkOut.deliveryProfile!!)
        backend.await("the check-out quote") { checkOut.quoteCalculateState.value is QuoteCalculateState.Success }
        checkOut.pay(2, checkOut.getMapperKey(), checkOut.deliveryProfile!!)
        backend.await("the order") { checkOut.createOrderState.value == CreateOrderState.Success }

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
        // Two cards at RM10.00 and RM5.00 delivery within Malaysia.
        assertEquals(listOf("PENDING_PAYMENT", 2L, 2500L, "12 Jalan Ampang", "14"),
            listOf(order.orderStatus, order.quantity, order.orderAmount, order.deliveryProfile?.address1, order.deliveryProfile?.state))
    }
}
