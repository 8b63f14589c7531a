/*
 * Adds environment data to flat RPC request JSON, with no _requestBody wrapper and no shape
 * checks; bodyJson is changed in place and returned as a string.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor

import app.environment.EnvironmentInfoHelper
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoProvider
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoType
import my.com.dorrevia.common.util.toJson
import org.json.JSONObject

/**
 * RPC 的 body 数据环境信息结构
 */
class EnvironmentRpcImpl : IEnvironmentUpdate {

    @Throws(Exception::class)
    override fun addParams(
        enableRate: Boolean,
        bodyJson: JSONObject,
        url: String?,
        originalBody: String?
    ): String {
        // Existing envInfo and extParams are reused; empty ones are replaced by the ABL
        // environment info and by rate params built from enableRate.
        var envJsonObject = EnvironmentInfoHelper.optJsonObject(bodyJson,"envInfo")
        if (envJsonObject.length() == 0) {
            val baseEnvInfo = EnvInfoProvider.getEnvInfo(EnvInfoType.ABL)
            envJsonObject = JSONObject(baseEnvInfo.toJson())
        }
        var rateJsonObject = EnvironmentInfoHelper.optJsonObject(bodyJson,"extParams")
        if (rateJsonObject.length() == 0) {
            rateJsonObject = EnvironmentInfoHelper.createExchangeRateParams(enableRate)
        }
        bodyJson.put("envInfo", EnvironmentInfoHelper.fillExtendInfo(envJsonObject))
        bodyJson.put("extParams", rateJsonObject)
        return bodyJson.toString()
    }

    @Throws(Exception::class)
    override fun update(bodyJson: JSONObject, url: String?, originalBody: String?): String {
        // Unlike addParams, an empty envInfo is rebuilt with buildEnvironmentJson. It stays a JSON
        // object, not the string form the MP variant stores.
        var envJsonObject = EnvironmentInfoHelper.optJsonObject(bodyJson,"envInfo")
        if (envJsonObject.length() == 0) {
            envJsonObject = EnvironmentInfoHelper.buildEnvironmentJson()
        }
        bodyJson.put("envInfo", EnvironmentInfoHelper.fillExtendInfo(envJsonObject))
        return bodyJson.toString()
    }
}
