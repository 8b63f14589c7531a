/*
 * Loyalty verification request with an extra denoAmount, which is held as a string.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

class FuelUpdateRequest: FuelLoyaltyVerificationRequest() {

    var denoAmount: String? = null
}
