/*
 * Turns a CardOrder into display data for the summary screen: getOrder publishes formatted order
 * details and a delivery address through two LiveData values that the screen can observe. The
 * address is built by reading stored master data for states and countries from CardOrderStorage
 * and joining it with the delivery profile through OrderUtil. Two helpers decide whether the
 * tracking button is hidden, based on whether a tracking URL is configured remotely and whether a
 * tracking id exists.
 */
package my.com.dorrevia.transportation.card.ui.order.summary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorage
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.CardOrder
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.model.OrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.source.remote.CountryState
import my.com.dorrevia.transportation.common.util.MasterDataUtil
import my.com.dorrevia.transportation.common.util.OrderUtil

@HiltViewModel
class CardOrderSummaryViewModel @Inject constructor(
    private val orderStorage: CardOrderStorage
) : ViewModel() {
    /**
     * Each value is a private mutable holder behind a read-only public view, so only this class
     * can set the address and the details.
     */
    private val _deliveryProfile = MutableLiveData<OrderAddress>()
    val deliveryProfile: LiveData<OrderAddress> = _deliveryProfile

    private val _orderDetails = MutableLiveData<OrderDetails>()
    val orderDetails: LiveData<OrderDetails> = _orderDetails

    private fun getFullAddress(orderDeliveryProfile: OrderDeliveryProfile): String? {
        // Both lists are read from orderStorage on each call, so they reflect whatever master data
        // is stored at that moment. The card flow keeps its states per country, under
        // "countryStates": the profile's mobile country code picks the country's list.
        val states = MasterDataUtil.getStateList(
            orderDeliveryProfile.mobileCountryCode,
            MasterDataUtil.processCustomerMasterData<CountryState>(null, orderStorage, "countryStates"),
            null
        )
        // Countries come from the stored "countries" entry and, unlike states, are not narrowed by
        // country code here.
        val countries = processCustomer("countries")
        return OrderUtil.getFullAddress(orderDeliveryProfile, states, countries)
    }

    private fun processCustomer(storageKey: String): List<CustomerMasterData>? {
        return MasterDataUtil.processCustomer(null, orderStorage, storageKey)
    }

    /**
     * Both LiveData values are set through .value, so this must run on the main thread; the
     * details are published before the address.
     */
    fun getOrder(order: CardOrder) {
        getOrderDetails(order)
        getDeliveryProfile(order.deliveryProfile)
    }

    /**
     * The button is hidden when either check holds: a configured URL with no tracking id gives
     * (false, true), which returns true.
     */
    fun isHideTrackingCta(isUrlNotConfigured: Boolean, isTrackingIdNotAvailable: Boolean) =
        isUrlNotConfigured || isTrackingIdNotAvailable

    fun isTrackingUrlNotConfigured(isGlobal: Boolean): Boolean {
        // isGlobal picks which remote setting is read; a null or empty URL counts as not
        // configured.
        return if (isGlobal) {
            TransportationAmcsCenter.getEv2OrderTrackingUrlGlobal().isNullOrEmpty()
        } else {
            TransportationAmcsCenter.getEv2OrderTrackingUrl().isNullOrEmpty()
        }
    }

    private fun getDeliveryProfile(orderDeliveryProfile: CardOrderDeliveryProfile?) {
        // A missing profile yields isHideAddress true with no profile, so observers get a hide
        // flag instead of an address.
        if (orderDeliveryProfile == null) {
            _deliveryProfile.value = OrderAddress(true, null)
        } else {
            val fullAddress = getFullAddress(orderDeliveryProfile)
            val faxNumber = OrderUtil.getFullMobile(orderDeliveryProfile)
            // A new profile is built rather than the incoming one being changed. address holds the
            // joined full address and mobileNo the full mobile number, while the other fields are
            // copied over unchanged.
            _deliveryProfile.value = OrderAddress(
                false,
                CardOrderDeliveryProfile().apply {
                    address = fullAddress
                    mobileNo = faxNumber
                    fullName = orderDeliveryProfile.fullName
                    slaDelivery = orderDeliveryProfile.slaDelivery
                    trackingPrefix = orderDeliveryProfile.trackingPrefix
                    country = orderDeliveryProfile.country
                    mobileCountryCode = orderDeliveryProfile.mobileCountryCode
                }
            )
        }
    }

    private fun getOrderDetails(order: CardOrder) {
        _orderDetails.value = OrderDetails(
            // order reference number
            order.merchantRef,
            // order placed time
            TimeUtils.format(order.paidTime, "yyyy-MM-dd HH:mm:ss", "d/M/yyyy, h:mm a"),
            // order amount
            OrderUtil.getMoney(order.orderAmount, false),
            // order quantity
            order.quantity,
            // selling price after discount
            OrderUtil.getOrderFee(order.fees, "sellingPriceAfterDiscount", false),
            // order delivery fee
            OrderUtil.getOrderFee(order.fees, "deliveryCost", false),
            // order convenience fee
            OrderUtil.getOrderFee(order.fees, "convenienceFee", false),
            // order tax description
            OrderUtil.getOrderTaxDescription(order.fees)
        )
    }
}
