/*
 * Converts between the network SDK and the H5 bridge models: deserialize parses a raw JSON string
 * into an H5BasicNetworkResponse and keeps that string on it, while serialize merges the caller's
 * environment info into the request JSON and returns the rebuilt request string.
 */
package my.com.dorrevia.common.internal.networksdk.convertor

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torlador.networksdk.common.IConvertor
import com.torlador.networksdk.common.model.NetworkMobileEnvInfo
import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkRequest
import my.com.dorrevia.common.internal.networksdk.rest.model.H5BasicNetworkResponse
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson

class BasicAtlasConvertorImpl : IConvertor {
    override fun <T : Any?> deserialize(target: Any, clazz: Class<T>): T {

        // Only H5BasicNetworkResponse is handled; any other class reaches the exception below, and
        // a target that is not a String fails the cast.
        if (clazz == H5BasicNetworkResponse::class.java) {
            val res = target as String
            val data: T = fromJson(res, clazz)
            val h5BasicNetworkResponse = data as H5BasicNetworkResponse
            h5BasicNetworkResponse.response = res
            return data
        }

        throw Exception("H5Response not working")
    }

    override fun serialize(target: Any): Any {
        val h5Request = target as H5BasicNetworkRequest

        // The envInfo key is added only when absent, so a request JSON that already has envInfo
        // keeps its own value, though a NetworkMobileEnvInfo object still has its terminal type
        // set.
        val requestOrigin: JSONObject = JSON.parseObject(h5Request.request)
        val envInfo: Any? = h5Request.envInfo

        if (envInfo is NetworkMobileEnvInfo) {
            envInfo.orderTerminalType = "APP"

            requestOrigin.putIfAbsent("envInfo", envInfo);
        } else {
            requestOrigin.putIfAbsent("envInfo", envInfo);
        }

        val requestString = requestOrigin.toJson()

        val h5RequestUpdate = h5Request.copy(requestString)

        return h5RequestUpdate.request
    }
}
