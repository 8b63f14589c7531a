/*
 * Supplies widget templates and widget data to the dynamic widget engine from local configuration
 * rather than a server. syncTemplate does the main work. It takes an MD5 of the configured asset
 * and compares it with the digest kept in storage under "local_template". Only when they differ,
 * or when the caller passes no templates, does it parse the mock JSON through loadMockTemplates
 * and save the new digest. Widget lookups read widgetCache, keyed by position id. The other
 * callbacks either pass their input through or return empty results.
 */
package com.alipay.plus.android.asap.widget.provider

import android.app.Application

import com.alibaba.fastjson.JSON
import com.alipay.plus.android.asap.base.common.ConfigUtils
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapUtils
import com.alipay.plus.tiny.dynamic.widget.api.DataProvider
import com.alipay.plus.tiny.dynamic.widget.api.data.Template
import com.alipay.plus.tiny.dynamic.widget.api.data.Widget
import com.alipay.plus.tiny.dynamic.widget.api.data.WidgetData
import com.alipay.plus.tiny.dynamic.widget.api.request.QueryWidgetData

/**
 * configKey goes both to the asset MD5 lookup and to the mock config lookup, and syncTemplate
 * returns an empty list when it is null or empty.
 */
class DefaultDataProvider(
    val application: Application,
    val configKey:String?
) : DataProvider {
    /**
     * Widgets keyed by position id; getAllWidgetData and getWidgetDataById both read from this
     * map.
     */
    private val widgetCache = mutableMapOf<String,Widget>()
    /**
     * Returns null when no mock config exists. A JSON error partway through is logged, and the
     * templates built before it are still returned, so the result may be an empty list.
     */
    private fun loadMockTemplates(): ArrayList<Template>? {
        // The !! throws on a null configKey; syncTemplate rules that out before it calls here.
        val str = ConfigUtils.getMockConfig(application,configKey!!) ?: return null
        val templates = ArrayList<Template>()
        try {
            val jsonStringArray = JSON.parseArray(str)
            (0 until jsonStringArray.size).forEach {
                val jsonObject = jsonStringArray.getJSONObject(it)
                val template = Template().apply {
                    code = jsonObject.getString("templateCode")
                    version = jsonObject.getString("templateVersion")
                    engineName = jsonObject.getString("engineName")
                    engineVersion = jsonObject.getString("engineVersion")
                    content = jsonObject.getString("content")
                }
                templates.add(template)
            }
        }catch (e:Exception){
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("WidgetRenderComponent", "Data parsing Template failed, please set the correct data")
        }
        return templates
    }




    override fun getAllWidgetData(data: String?): List<Widget> {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultDataProvider", "getAllWidgetData:$data")
        // Copies the values into a new list, so the caller cannot change the cache through it.
        return widgetCache.values.toMutableList()
    }

    override fun getPresetTemplates(templates: List<Template>?): List<Template> {
        return ArrayList()
    }

    override fun getTemplateByCodeAndVersion(templates: List<Template>?): List<Template> {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultDataProvider", "getTemplateByCodeAndVersion:$templates")
        // Echoes the requested templates back in a new list, and a null input gives an empty list.
        return mutableListOf<Template>().apply { templates?.let { addAll(it) } }
    }

    override fun getWidgetDataById(data: QueryWidgetData?): WidgetData {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultDataProvider", "getWidgetDataById:${data?.positionId},${data?.languageCode},${data?.extParams},,${data?.isForceRequestRemote}")
        // Only a forced remote request reads the cache. For example, positionId "p1" returns the
        // widget cached for "p1" (null if absent) with true, while a null query or any other flag
        // value gives WidgetData(null,false).
        if(data?.isForceRequestRemote == true){
            val positionId = data.positionId
            return WidgetData(widgetCache.get(positionId),true)
        }
        return WidgetData(null,false)
    }

    override fun processBeforeRender(widget: Widget?): Widget? {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultDataProvider", "processBeforeRender:$widget")
        return null
    }

    override fun syncTemplate(templates: List<Template>?): List<Template> {
        try {
            if (configKey.isNullOrEmpty())return ArrayList()

            val newFileMd5 = AsapUtils.getAssetFileMD5(application,configKey)
            // Reloads when the caller has no templates or when the asset digest differs from the
            // stored one. If templates are present and the digest is unchanged, the method falls
            // through to an empty list.
            if(templates == null || templates.isEmpty() ||newFileMd5 !=  AsapUtils.getStorageString(application,"local_template")){
                val loadMockTemplates = loadMockTemplates()
                if(loadMockTemplates != null && !loadMockTemplates.isEmpty() ){
                    // The digest is saved only after a non-empty load, so a failed or empty parse
                    // is tried again on the next sync.
                    AsapUtils.putStorageString(application,"local_template", newFileMd5)
                    return loadMockTemplates
                }
                else{
                    return ArrayList()
                }
            }
        } catch (ex:Throwable){
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("DefaultDataProvider", "Template synchronization failed, ${ex.message}")
        }
        return ArrayList()
    }
}
