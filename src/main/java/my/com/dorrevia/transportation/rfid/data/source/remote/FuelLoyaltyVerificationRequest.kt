/*
 * Open request with a tag ID and a loyalty card number. loyaltyType defaults to "BONUSLINK", and
 * FuelUpdateRequest extends this class.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

open class FuelLoyaltyVerificationRequest : MpLoginRequest() {

    var rfidTagID: String? = null

    var loyaltyCardNumber: String? = null

    var loyaltyType: String? = "BONUSLINK"
}
