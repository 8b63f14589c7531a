/*
 * Logout request carrying the mobile country code and number, both empty by default.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class LogoutRequest : MpRequest() {

    var mobileCountryCode: String = ""

    var mobileNumber: String = ""

}
