/*
 * Decides whether a feature module is switched on by reading a JSON master config stored under
 * amcsMasterKey and matching a chosen value against whiteListIdentifier through patternMatching.
 * The isModuleOn extensions are the entry points. They answer from resultCacheMap when a subclass
 * supplies one; otherwise they fetch the config, hand it to onGetMasterConfig, and then run
 * doMatch. doMatch prefers the module's own value and falls back to the top-level "switch", then
 * "default". Cached answers stay fixed until clearResultCache is called.
 */
package my.com.dorrevia.common.aliservice.amcs.converter

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.aliservice.amcs.AmcsType
import my.com.dorrevia.common.util.FirebaseConfigCenterUtils
import my.com.dorrevia.common.util.LogUtils

abstract class ModuleBasedAmcsConverter {
    /**
     * Null by default, which turns caching off; a subclass that overrides it with a map makes each
     * key's first result stick.
     */
    protected open val resultCacheMap: MutableMap<String?, Boolean>? = null

    abstract val amcsMasterKey: String
    abstract val whiteListIdentifier: String?

    /**
     * 获取统一master配置下指定模块的开关值
     *
     * @param moduleKey 指定模块in AMCS master config
     *
     */
    private fun getModuleValue(masterConfig: JSONObject, moduleKey: String): String? {
        val modules = try {
            masterConfig.getJSONObject("module")
        } catch (ignore: Exception) {
            LogUtils.e(ignore, true)
            null
        }
        if (modules != null) {
            val needConvertModuleKey = modules.getString(moduleKey)
            // Without an exact key, the first key in iteration order that contains moduleKey is
            // used, e.g. "pay" would match "paylater".
            if (needConvertModuleKey == null) {
                val keys = modules.keys
                for (it in keys) {
                    if (it.contains(moduleKey)) {
                        return modules.getString(it)
                    }
                }
            } else {
                return needConvertModuleKey
            }
        }
        return null
    }

    /**
     * 判断master配置的功能开关是否开启
     *
     * @param moduleKey 对应的模块在统一master配置中对应的key
     */
    private fun isGrayscaleOn(moduleKey: String?): Boolean {
        // A missing master config means off, and onGetMasterConfig is not called in that case.
        val mallConfig = getJSONObjectConfig(amcsMasterKey) ?: return false
        onGetMasterConfig(mallConfig)
        return doMatch(moduleKey, mallConfig)
    }

    open fun clearResultCache() = resultCacheMap?.clear()

    protected open fun doMatch(moduleKey: String?, jsonObject: JSONObject): Boolean {
        val whiteListConver = whiteListIdentifier
        if (!moduleKey.isNullOrEmpty()) {
            val needConvertModuleStatus = getModuleValue(jsonObject, moduleKey)
            // An empty or absent module value falls through to the global switch rather than
            // counting as off.
            if (!needConvertModuleStatus.isNullOrEmpty()) {
                return patternMatching(needConvertModuleStatus, whiteListConver)
            }
        }
        // "switch" wins over "default"; if both are absent, null is passed to patternMatching.
        return patternMatching(
            jsonObject.getString("switch")
                ?: jsonObject.getString("default"), whiteListConver
        )
    }

    /**
     * 判断模块开关是否开启
     *
     * @receiver 对应的模块在统一master配置中对应的key
     * @return 模块的开关是否打开
     */
    protected fun String?.isModuleOn(): Boolean {
        val resultCacheMap = resultCacheMap
        if (resultCacheMap != null) {
            // getOrPut stores the first computed result for this key, null included, so later
            // config changes are ignored until clearResultCache.
            return resultCacheMap.getOrPut(this) { isGrayscaleOn(this) }
        } else {
            return isGrayscaleOn(this)
        }
    }

    protected open fun onGetMasterConfig(config: JSONObject) {}

    private fun isGrayscaleOn(moduleKey: String?, origin: AmcsType): Boolean {
        val mallConfig = when (origin) {
            // Firebase is read only when asked for; a missing config in either source means off.
            AmcsType.ALI_SERVICE -> getJSONObjectConfig(amcsMasterKey) ?: return false
            AmcsType.FIREBASE ->
                FirebaseConfigCenterUtils.getJsonObjectConfig(amcsMasterKey) ?: return false
        }
        onGetMasterConfig(mallConfig)
        return doMatch(moduleKey, mallConfig)
    }

    protected fun String?.isModuleOn(origin: AmcsType): Boolean {
        val resultCacheMap = resultCacheMap
        if (resultCacheMap != null) {
            // The cache key ignores origin, so a result computed from one AmcsType is returned for
            // the other under the same key.
            return resultCacheMap.getOrPut(this) { isGrayscaleOn(this, origin) }
        } else {
            return isGrayscaleOn(this, origin)
        }
    }
}
