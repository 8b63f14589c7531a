/*
 * Customer-detail request that adds two string-valued flags, "1" and "0" by default, to the login
 * request.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

open class GetCustomerRequest : MpLoginRequest() {

    var fetchMasterData: String = "1"

    var fetchCountryState: String = "0"

}
