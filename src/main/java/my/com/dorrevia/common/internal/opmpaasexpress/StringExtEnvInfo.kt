/*
 * Environment info that keeps extra data as a JSON string. When converted for the network layer,
 * it copies the base fields, fills a missing locale and parses that string back into an object.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo
import com.torlador.networksdk.common.model.NetworkMobileEnvInfo
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.toJson

class StringExtEnvInfo (info: EnvironmentInfo?) : BaseEnvInfo(info){

    var extendInfo: String?  = null

    override fun addExtendInfo(map: Map<String, String>?) {
        // A null map keeps the previous value; otherwise the new JSON replaces any earlier extend
        // info rather than merging with it.
        if (map != null) {
            extendInfo = map.toJson()
        }
    }

    override fun toNetworkEnvInfo(): NetworkMobileEnvInfo {
        val tokenId = this.tokenId
        val clientIp = this.clientIp
        val deviceType = this.terminalType
        val osType = this.osType
        val osVersion = this.osVersion
        val cashierSdkVersion = this.cashierSdkVersion
        val clientVersion = this.appVersion
        val clientKey = this.clientKey
        var locale = this.locale
        // A null or blank locale falls back to the current language from TNGLanguageStoreManager.
        if(locale.isNullOrBlank()){
            locale= TNGLanguageStoreManager.getCurrentLanguage()
        }

        val channel= this.channel
        var model = this.model
        var longitude = this.longitude
        var latitude = this.latitude

        var extendInfo : Any? = null
        this.extendInfo?.let {
            // Parsed back into a generic object so the network model gets nested JSON rather than
            // an escaped string; it stays null when no extend info was set.
            val json = JSON.parseObject(it, Object::class.java)
            extendInfo = json
        }

        return NetworkMobileEnvInfo(
            tokenId,
            clientIp,
            deviceType,
            null,
            osType,
            osVersion,
            cashierSdkVersion,
            clientVersion,
            clientKey,
            locale,
            channel,
            model,
            longitude,
            latitude,
            extendInfo
        )
    }
}
