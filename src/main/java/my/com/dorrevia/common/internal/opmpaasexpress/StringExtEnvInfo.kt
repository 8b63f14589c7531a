package my.com.dorrevia.common.internal.opmpaasexpress

import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo
import com.torlador.networksdk.common.model.NetworkMobileEnvInfo
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.toJson

class StringExtEnvInfo (info: EnvironmentInfo?) : BaseEnvInfo(info){

    var extendInfo: String?  = null

    /**
     * A null map keeps the previous extendInfo. A non-null map replaces it rather than merging.
     */
    override fun addExtendInfo(map: Map<String, String>?) {
        if (map != null) {
            extendInfo = map.toJson()
        }
    }

    override fun toNetworkEnvInfo(): NetworkMobileEnvInfo {
        val tokenId = this.getTokenId()
        val clientIp = this.getClientIp()
        val deviceType = this.getTerminalType()
        val osType = this.getOsType()
        val osVersion = this.getOsVersion()
        val cashierSdkVersion = this.getCashierSdkVersion()
        val clientVersion = this.getAppVersion()
        val clientKey = this.getClientKey()
        var locale = this.getLocale()
        // A null or blank locale falls back to the app's current language.
        if(locale.isNullOrBlank()){
            locale= TNGLanguageStoreManager.getCurrentLanguage()
        }

        val channel= this.getChannel()
        var model = this.getModel()
        var longitude = this.getLongitude()
        var latitude = this.getLatitude()

        // The stored JSON string is parsed back into an object so it is sent as nested JSON, not
        // as a quoted string.
        var extendInfo : Any? = null
        this.extendInfo?.let {
            val json = JSON.parseObject(it, Object::class.java)
            extendInfo = json
        }

        // The fourth constructor argument is always null.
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
