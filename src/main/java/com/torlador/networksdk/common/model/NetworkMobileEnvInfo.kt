/*
 * Holds device and client environment details as mutable nullable properties that all default to
 * null, and renders them as text. Being Serializable, it works with Java serialization, but only
 * if whatever object extendInfo holds is serializable too.
 */
package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge
import java.io.Serializable

data class NetworkMobileEnvInfo(
    var tokenId: String? = null,
    var clientIp: String? = null,
    var terminalType: String? = null,
    var orderTerminalType: String? = null,
    var osType: String? = null,
    var osVersion: String? = null,
    var cashierSdkVersion: String? = null,
    var appVersion: String? = null,
    var clientKey: String? = null,
    var locale: String? = null,
    var channel: String? = null,
    var model: String? = null,
    var longitude: String? = null,
    var latitude: String? = null,
    var extendInfo: Any? = null
) : Serializable {
    /**
     * Replaces the data-class toString by interleaving NativeBridge strings at consecutive indexes
     * 836 to 851 with the fields in declaration order. A null field prints as null, and extendInfo
     * prints via its own toString.
     */
    override fun toString(): String {
        return NativeBridge.getString(836) + tokenId + NativeBridge.getString(837) + clientIp +
            NativeBridge.getString(838) + terminalType + NativeBridge.getString(839) + orderTerminalType +
            NativeBridge.getString(840) + osType + NativeBridge.getString(841) + osVersion +
            NativeBridge.getString(842) + cashierSdkVersion + NativeBridge.getString(843) + appVersion +
            NativeBridge.getString(844) + clientKey + NativeBridge.getString(845) + locale +
            NativeBridge.getString(846) + channel + NativeBridge.getString(847) + model +
            NativeBridge.getString(848) + longitude + NativeBridge.getString(849) + latitude +
            NativeBridge.getString(850) + extendInfo + NativeBridge.getString(851)
    }
}
