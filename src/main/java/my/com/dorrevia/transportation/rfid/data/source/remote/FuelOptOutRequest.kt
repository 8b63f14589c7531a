/*
 * Open logged-in request carrying rfidTagId and denomination. FuelOptInRequest builds on it.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

open class FuelOptOutRequest : MpLoginRequest() {

    var rfidTagId: String? = null

    var denomination: String? = null
}
