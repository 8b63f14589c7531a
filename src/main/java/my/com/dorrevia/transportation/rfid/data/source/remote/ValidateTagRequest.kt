/*
 * Adds the RFID tag ID, empty by default, to the inherited login fields.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class ValidateTagRequest : MpLoginRequest() {
    var rfidTagID: String = ""
}
