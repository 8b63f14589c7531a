/*
 * Request body carrying the device's brand, model and a list of location entries for a remote
 * call.
 */
package my.com.dorrevia.home.fusedlocation

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import java.io.Serializable

class LocationRequest(
    val deviceBrand: String, // device brand
    val deviceModel: String, // device model
    val locationInfos: List<LocationInfo> // location infos
) : RpcRequest(), Serializable {
}
