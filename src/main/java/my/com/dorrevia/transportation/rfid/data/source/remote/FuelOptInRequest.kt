/*
 * Adds bonuslinkPan and a customerConsent flag, true by default, to FuelOptOutRequest.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

class FuelOptInRequest: FuelOptOutRequest() {

    var bonuslinkPan: String? = null

    var customerConsent: Boolean = true
}
