package my.com.dorrevia.ewallet.router

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

/**
 * The entry token the business wallet mini program is entered with; null when none was issued.
 */
class TokenResult : NetworkRestResponse() {
    var token: String? = null
}
