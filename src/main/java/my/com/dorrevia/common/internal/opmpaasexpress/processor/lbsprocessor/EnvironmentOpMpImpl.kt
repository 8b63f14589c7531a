/*
 * Adds device environment and extension parameters to MP request JSON that wraps its payload as
 * _requestBody.body. Both methods first require that nested object to have entries and throw
 * IllegalAccessException otherwise. They then change bodyJson in place and return its serialized
 * form.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor

import app.environment.EnvironmentInfoHelper
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoProvider
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoType
import my.com.dorrevia.common.util.toJson
import org.json.JSONObject

/**
 * 修改请求的 body 数据 设备环境信息
 */
class EnvironmentOpMpImpl : IEnvironmentUpdate {

    @Throws(Exception::class)
    override fun addParams(
        enableRate: Boolean,
        bodyJson: JSONObject,
        url: String?,
        originalBody: String?
    ): String {
        // A zero-length result, whatever its cause, aborts before any field is written.
        val requestBodyJson = EnvironmentInfoHelper.optJsonObject(bodyJson, REQUESTBODY)
        if (requestBodyJson.length() == 0) {
            throw IllegalAccessException("Can`t findkey =  $REQUESTBODY")
        }

        val innerBodyJson = EnvironmentInfoHelper.optJsonObject(requestBodyJson,"body")
        if (innerBodyJson.length() == 0) {
            throw IllegalAccessException("Can`t find key = $BODY ")
        }

        // The check looks inside the nested body, but envInfo and extParams are read and written
        // at the top level of bodyJson. Existing values are kept; empty ones come from the ABL
        // environment info and from rate params built from enableRate.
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
        val requestBodyJson: JSONObject = EnvironmentInfoHelper.optJsonObject(bodyJson, REQUESTBODY)
        if (requestBodyJson.length() == 0) {
            throw IllegalAccessException("Can`t findkey =  $REQUESTBODY")
        }

        val jsonObject: JSONObject = EnvironmentInfoHelper.optJsonObject(requestBodyJson,BODY)
        if (jsonObject.length() == 0) {
            throw IllegalAccessException("Can`t find key = $BODY ")
        }
        // Here envInfo lives inside _requestBody.body and is stored in string form. When it is
        // empty, a new environment object is built first. The changed objects are then put back up
        // the chain to _requestBody.
        var envJsonObject: JSONObject = EnvironmentInfoHelper.optJsonObject(jsonObject,"envInfo")
        if (envJsonObject.length() != 0) {
            jsonObject.put("envInfo", EnvironmentInfoHelper.fillExtendInfoToString(envJsonObject))
            requestBodyJson.put(BODY, jsonObject)
        } else {
            envJsonObject = EnvironmentInfoHelper.buildEnvironmentJson()
            jsonObject.put("envInfo", EnvironmentInfoHelper.fillExtendInfoToString(envJsonObject))
            requestBodyJson.put(BODY, jsonObject)
        }
        bodyJson.put(REQUESTBODY, requestBodyJson)
        return bodyJson.toString()
    }

    companion object {

        private const val REQUESTBODY = "_requestBody"
        private const val BODY = "body"
    }
}
