package my.com.dorrevia.ewallet.router

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

/**
 * The entry-token request: payload is the JSON of a [Payload], duration the token's lifetime in
 * seconds.
 */
class TokenRequest : NetworkRestRequest() {
    var payload: String? = null
    var duration: Long = 0
}
