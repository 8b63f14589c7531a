/*
 * Implements IRemoteConfig by forwarding greyscale and JSON config lookups to the amcs helper
 * functions; the suspend variant runs the same greyscale lookup on the dispatcher the caller
 * passes.
 */
package my.com.dorrevia.common.utility

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.getGrayScaleValueStatus
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.init.IRemoteConfig

class AmcsRemoteConfigImpl: IRemoteConfig {
    override fun getGreyscaleValue(key: String): Boolean {
        return getGrayScaleValueStatus(key)
    }

    override suspend fun getSuspendGreyscaleValue(key: String, dispatcher: CoroutineDispatcher): Boolean {
        return withContext(dispatcher) { getGrayScaleValueStatus(key) }
    }

    override fun getJSONObjectConfigValue(key: String): JSONObject? {
        // Any exception from the lookup becomes null, which RemoteConfigUtility treats the same as
        // a missing config.
        return try {
            getJSONObjectConfig(key)
        } catch (e: Exception) {
            null
        }
    }
}
