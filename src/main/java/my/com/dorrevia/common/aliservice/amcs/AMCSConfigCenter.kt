/*
 * Wraps one ConfigCenter instance so callers read typed config values and register change
 * listeners through a single object, and most methods simply forward to that instance. initConfig
 * is the entry point: it requests a refresh, applies SSL pinning once from the current values,
 * then registers listeners on two keys so that a change to either key applies pinning again. The
 * pinning step does nothing unless isSslAllow() returns true and Quake's pinning manager is an
 * SSLPinningManager.
 */
package my.com.dorrevia.common.aliservice.amcs

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.imobile.network.quake.Quake
import com.alipay.imobile.network.sslpinning.SSLPinningManager
import com.alipay.plus.android.config.sdk.ConfigCenter
import com.alipay.plus.android.config.sdk.listener.ConfigChangeType
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import com.alipay.plus.android.config.sdk.listener.commonconfig.ICommonConfigListener
import com.alipay.plus.android.config.sdk.listener.sectionconfig.ISectionConfigListener
import my.com.dorrevia.common.util.configureSslPublicKey
import my.com.dorrevia.common.util.isSslAllow

object AMCSConfigCenter {

    /**
     * Obtained once when the object first initializes; every getter, listener method and refresh
     * below goes through this same reference.
     */
    val delegate: ConfigCenter = ConfigCenter.getInstance()

    private fun updateSSL() {
        if (isSslAllow()) {
            val iSSLPinningManager = Quake.instance().sslPinningManager
            // The is-check both filters and smart-casts, so configureSslPublicKey gets the
            // concrete type; any other manager implementation is skipped without error.
            if (iSSLPinningManager is SSLPinningManager) {
                configureSslPublicKey(1, iSSLPinningManager)
            }
        }
    }

    /**
     * 添加普通键值对变更监听（字符串、数字等）
     */
    fun addCommonConfigListener(
        key: String,
        listener: ICommonConfigListener,
    ) = delegate.addCommonConfigListener(key, listener)

    /**
     * 添加区间配置变更监听（大对象、字典等）
     */
    fun addSectionConfigListener(
        section: String,
        listener: ISectionConfigListener,
    ) = delegate.addSectionConfigListener(section, listener)

    /**
     * 获取字符串类型配置
     *
     * @param key  配置键
     * @param def  兜底值
     * @return 字符串值
     */
    fun getStringConfig(key: String, def: String?): String? =
        delegate.getStringConfig(key, def)

    /**
     * 获取字符串类型配置
     *
     * @param key  配置键
     * @return 字符串值
     */
    fun getStringConfig(key: String): String? =
        delegate.getStringConfig(key)

    /**
     * 获取整型配置
     *
     * @param key  配置键
     * @param def  兜底值
     * @return 整型值
     */
    fun getIntervalConfig(key: String, def: Int): Int =
        delegate.getIntConfig(key, def)

    /**
     * 获取整型配置
     *
     * @param key  配置键
     * @return 整型值
     */
    fun getIntervalConfig(key: String): Int = delegate.getIntConfig(key)

    /**
     * 获取数字类型配置
     *
     * @param key  配置键
     * @param def  兜底值
     * @return 数字值
     */
    fun getNumberConfig(key: String, def: Number): Number =
        delegate.getNumberConfig(key, def)

    /**
     * 获取数字类型配置
     *
     * @param key  配置键
     * @return 数字值
     */
    fun getNumberConfig(key: String): Number = delegate.getNumberConfig(key)

    /**
     * 获取 JSONArray 类型配置
     */
    fun getJSONArrayConfig(key: String): JSONArray? {
        val data = delegate.getJSONArrayConfig(key)
        // The delegate's result is turned into text and parsed again, so the caller always gets a
        // fastjson JSONArray whatever type the delegate returned; a null from the delegate stays
        // null.
        return data?.toString()?.let { JSON.parseArray(it) as JSONArray }
    }

    /**
     * 获取 JSONObject 类型配置
     */
    fun getJSONObjectConfig(key: String): JSONObject? =
        delegate.getJSONObjectConfig(key)

    /**
     * 获取区间配置（大对象、字典等）
     *
     * @param section 区间唯一标识
     * @return 区间对象，不存在时返回 null
     */
    fun getSectionConfig(section: String): JSONObject? =
        delegate.getSectionConfig(section)

    fun getJSONObjectGetter(key: String): Any? =
        delegate.getJSONObjectGetter(key)

    /**
     * 移除普通键值对变更监听
     */
    fun removeCommonConfigListener(listener: ICommonConfigListener) =
        delegate.removeCommonConfigListener(listener)

    /**
     * 设置配置更新监听
     */
    fun setConfigUpdateListener(listener: ConfigUpdateListener) {
        delegate.setConfigUpdateListener(listener)
    }

    /**
     * 手动刷新配置
     */
    fun refreshAMCSConfig() = delegate.refreshConfig()

    fun initConfig() {
        // Pinning is applied right after the refresh request, so it uses whichever values are
        // current at that moment; later changes arrive through the listeners below.
        refreshAMCSConfig()
        updateSSL()
        addCommonConfigListener("ssl_add_pinned_public_pin_keys", object : ICommonConfigListener {
            override fun onCommonConfigChanged(amcsKey: String, newValue: Any?, changeType: ConfigChangeType) {
                // Each listener is registered under one key but accepts either key name, and both
                // end in the same updateSSL call.
                if (amcsKey == "ssl_add_pinned_public_pin_keys" || amcsKey == "ssl_remove_pinned_public_keys") {
                    updateSSL()
                }
            }
        })
        addCommonConfigListener("ssl_remove_pinned_public_keys", ICommonConfigListener { amcsKey, newValue, changeType ->
           when(amcsKey) {
               "ssl_add_pinned_public_pin_keys", "ssl_remove_pinned_public_keys" -> {
                   updateSSL()
               }
           }
        })
    }
}
