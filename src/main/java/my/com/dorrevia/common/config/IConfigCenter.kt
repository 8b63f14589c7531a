/*
 * Declares lookups of configuration values by key as numbers, strings, fastjson objects or arrays,
 * and intervals, with overloads that take a default. It also registers listeners for section and
 * update events.
 */
package my.com.dorrevia.common.config

import androidx.annotation.Nullable
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import com.alipay.plus.android.config.sdk.listener.sectionconfig.ISectionConfigListener

interface IConfigCenter {
    fun getNumberConfig(key: String): Number
    fun getNumberConfig(key: String, def: Number): Number
    fun getStringConfig(key: String): String?
    fun getStringConfig(key: String, def: String?): String?
    fun getJSONObjectConfig(key: String): JSONObject?
    fun getJSONArrayConfig(key: String): JSONArray?
    fun getJSONObjectGetter(key: String): Any?
    fun getIntervalConfig(key: String): Int
    fun getIntervalConfig(key: String, def: Int): Int
    /**
     * Takes two listeners of distinct types for the same section, one from the alipay config SDK
     * and one from the iap lite config package.
     */
    fun addSectionConfigListener(
        section: String,
        listener: ISectionConfigListener,
        newListener: com.iap.ac.config.lite.listener.sectionconfig.ISectionConfigListener
    )

    fun setConfigUpdateListener(
        @Nullable listener: ConfigUpdateListener,
        @Nullable newListener: com.iap.ac.config.lite.listener.ConfigUpdateListener
    )

    fun getSectionConfig(section: String): JSONObject?
}
