/*
 * Logged-in request that carries an RFID tag ID and a vehicle registration number, plus an
 * optional tokenID and bizSecurityId.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class ActivateTagRequest: MpLoginRequest() {
    var rfidTagID: String = ""//	RFID Tag ID
    var vehicleRegNo: String = ""//	Vehicle Registration Number
    var tokenID: String? = null
    var bizSecurityId: String? = null
}
