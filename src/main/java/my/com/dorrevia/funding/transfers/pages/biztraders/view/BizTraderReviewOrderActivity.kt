package my.com.dorrevia.funding.transfers.pages.biztraders.view

import my.com.dorrevia.funding.transfers.pages.biztraders.model.BizTraderAddress
import my.com.dorrevia.funding.transfers.rpc.p2p.Address

/**
 * Keys are BizTrader province names; values are the state names the delivery address expects. Only
 * Pulau Pinang and the three federal territories change spelling.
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

internal fun BizTraderAddress.toDeliveryAddress() = Address().let {
    it.city = this.city
    // Null or empty country falls back to "Malaysia".
    it.country = this.country?.takeIf { it.isNotEmpty() } ?: "Malaysia"
    // A province missing from the mapping, or null, passes through unchanged.
    it.state = DeliveryStateMapping[this.province] ?: this.province
    it.postCode = this.zipCode
    it.address = this.address1
    // Null or empty address2 repeats address1 as the street.
    it.street = this.address2?.takeIf { it.isNotEmpty() } ?: this.address1
    it
}
