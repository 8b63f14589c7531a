/*
 * Bundles a mobile info object with a timestamp and an extra key-value map, and joins all three
 * into one string.
 */
package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

data class NetworkPackagedData(val mobileInfo: NetworkMobileInfo, val timestamp: String = NativeBridge.decode(504), val additionalInfo: Map<String, Any> = emptyMap()) {
override fun toString(): String {
return NativeBridge.decode(508) + mobileInfo + NativeBridge.decode(509) + timestamp + NativeBridge.decode(510) + additionalInfo + NativeBridge.decode(511)
}
}
