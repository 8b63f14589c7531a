/*
 * Logged-in request with a single optional fetchCarVal field, which is null by default.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class GetTagListRequest: MpLoginRequest() {
    var fetchCarVal: String? = null
}
