/*
 * Contract for reading configuration by key: nullable JSON objects and boolean greyscale flags,
 * plain or suspending.
 */
package my.com.dorrevia.common.init

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.CoroutineDispatcher

interface IRemoteConfig {

    fun getJSONObjectConfigValue(key: String): JSONObject?

    fun getGreyscaleValue(key: String): Boolean

    suspend fun getSuspendGreyscaleValue(key: String, dispatcher: CoroutineDispatcher): Boolean

}
