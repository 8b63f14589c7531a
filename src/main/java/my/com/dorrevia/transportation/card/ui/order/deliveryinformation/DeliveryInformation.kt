/*
 * Holds one delivery address and contact as a Serializable value, with optional country and state
 * lists carried alongside.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation

import java.io.Serializable

import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.source.remote.CountryState

/**
 * Java serialization of an instance also walks the three lists, so any non-null list's elements
 * must be serializable.
 */
data class DeliveryInformation(
    val name: String,
    val mobileNo: String,
    val countryCode: String,
    val email: String,
    val address1: String,
    val address2: String,
    val postcode: String,
    val city: String,
    val state: String,
    val country: String,
    val countries: List<CustomerMasterData>?,
    val states: List<CustomerMasterData>?,
    val countryStates: List<CountryState>? = null,
    val addressType: String? = null,
):Serializable
