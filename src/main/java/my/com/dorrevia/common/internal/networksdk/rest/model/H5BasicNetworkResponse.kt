/*
 * Response whose only own data is a raw string body, empty by default.
 */
package my.com.dorrevia.common.internal.networksdk.rest.model

import com.torlador.networksdk.common.model.rest.NetworkRestResponse

class H5BasicNetworkResponse : NetworkRestResponse() {
    var response = ""
}
