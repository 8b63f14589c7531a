/*
 * Carries one request's state through the interceptor chain. NetworkChainImpl passes this same
 * instance to every link it creates. So changes that one interceptor makes to responseDetail,
 * certificate or logInfo are seen by the interceptors after it.
 */
package com.torlador.networksdk.common.model

import app.malwarescan.NativeBridge

data class NetworkChainInfo(
    val mobileInfo: NetworkMobileInfo,

    val requestDetail: NetworkRequestDetail,

    var responseDetail : NetworkResponseDetail = NetworkResponseDetail(),

    var certificate: NetworkCertificate? = null,

    val additionalInfo: Map<String,Any> = emptyMap(),

    val logInfo: MutableMap<String,String> = mutableMapOf(),

    val networkChainType: NetworkChainType
) {
    fun getHttpStatusCode() : Int? {
        return responseDetail.httpResponseStatusCode
    }

    /**
     * Only a String request yields bytes, encoded as UTF-8; any other request type gives an empty
     * array.
     */
    fun getRequestBodyAsBytes(): ByteArray {
        return if (requestDetail.request is String) {
            return (requestDetail.request as String).toByteArray(Charsets.UTF_8)
        } else byteArrayOf()
    }

    override fun toString(): String {
        return NativeBridge.getString(230) + mobileInfo + NativeBridge.getString(231) + requestDetail + NativeBridge.getString(232) + responseDetail + NativeBridge.getString(233) + certificate + NativeBridge.getString(234) + additionalInfo + NativeBridge.getString(235) + logInfo + NativeBridge.getString(236) + networkChainType + NativeBridge.getString(237)
    }

}
