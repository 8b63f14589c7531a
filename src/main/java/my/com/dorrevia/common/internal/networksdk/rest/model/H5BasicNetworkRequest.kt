/*
 * Request whose only own data is a raw string payload, empty by default.
 */
package my.com.dorrevia.common.internal.networksdk.rest.model

import com.torlador.networksdk.common.model.rest.NetworkRestRequest

data class H5BasicNetworkRequest(var request: String = "") : NetworkRestRequest()
