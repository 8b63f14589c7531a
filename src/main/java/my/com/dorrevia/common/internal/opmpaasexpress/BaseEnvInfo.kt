/*
 * Serializable base for client environment data. Construction copies token, IP, terminal, OS,
 * version, client key and cashier SDK fields from a non-null EnvironmentInfo. Latitude, longitude,
 * model, locale and channel stay null until set. toNetworkEnvInfo converts it into the network
 * SDK's NetworkMobileEnvInfo, and subclasses decide how addExtendInfo stores extra pairs.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo
import com.torlador.networksdk.common.model.NetworkMobileEnvInfo
import java.io.Serializable
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager

abstract class BaseEnvInfo(info: EnvironmentInfo?) :
    Serializable {
    var latitude: String? = null
    var longitude: String? = null
    var tokenId: String? = null
    var clientIp: String? = null
    var model: String? = null
    var terminalType: String? = null
    var osType: String? = null
    var locale: String? = null
    var osVersion: String? = null
    var appVersion: String? = null
    var clientKey: String? = null
    var cashierSdkVersion: String? = null
    var channel: String? = null

    init {
        if (info != null) {
            cloneMobileEnvInfo(info)
        }
    }

    private fun cloneMobileEnvInfo(info: EnvironmentInfo) {
        tokenId = info.tokenId
        clientIp = info.clientIp
        terminalType = info.terminalType
        osType = info.osType
        osVersion = info.osVersion
        appVersion = info.appVersion
        clientKey = info.clientKey
        cashierSdkVersion = info.cashierSdkVersion
    }

    open fun toNetworkEnvInfo(): NetworkMobileEnvInfo {
        // A null or blank locale falls back to the current app language. Latitude, longitude and
        // model are not carried over, and the fourth argument is always null.
        var locale1 = locale
        if (locale1.isNullOrBlank()) locale1 = TNGLanguageStoreManager.getCurrentLanguage()
        return NetworkMobileEnvInfo(
            tokenId, clientIp, terminalType, null, osType, osVersion,
            cashierSdkVersion, appVersion, clientKey, locale1, channel
        )
    }

    abstract fun addExtendInfo(extendInfo: Map<String, String>?)
}
