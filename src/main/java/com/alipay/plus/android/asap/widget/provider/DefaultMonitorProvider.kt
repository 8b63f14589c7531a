/*
 * Turns the engine's click and exposure callbacks into log events and stored user behavior
 * records. Both paths URL-decode the "trackInfo" parameter into a JSON array. Each event object
 * whose shouldTrackClick or shouldTrackExposure flag is true is flattened into a string map and
 * logged through the ASAP component logger under the spmId taken from that map. Unless its scm
 * object sets disableBehaviorReportWithSDK, the spaceCode and scm object then go to
 * reportBehaviorAsync. That helper writes a timestamped BehaviorVO to BehaviorDataStorage on the
 * network executor, off the caller's thread.
 */
package com.alipay.plus.android.asap.widget.provider

import android.app.Application

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.asap.ComponentManager
import com.alipay.plus.android.asap.base.businiess.BusinessActionType
import com.alipay.plus.android.asap.base.businiess.model.BehaviorVO
import com.alipay.plus.android.asap.base.common.datastorage.BehaviorDataStorage
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapExecutorUtils
import com.alipay.plus.android.asap.base.common.tools.AsapUtils
import com.alipay.plus.android.asap.base.common.tools.ExecutorType
import com.alipay.plus.android.asap.base.logger.LogContentItem
import com.alipay.plus.tiny.dynamic.widget.api.MonitorProvider

class DefaultMonitorProvider(application: Application):MonitorProvider{
    override fun click(spmId: String?, param: MutableMap<String, String>?) {
        val trackStr = param?.get("trackInfo")
        // Without trackInfo there is nothing to log. A malformed value throws into the catch
        // below, and that also abandons every later event in the array.
        if(null == trackStr) return
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "click,spmId:$spmId")

        try {
            val events = JSON.parseArray(AsapUtils.decodeUrl(trackStr))
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "click,events size:${events.size}")
            events.forEach {
                val event = (it as? JSONObject) ?: return@forEach
                // Accepts "true" in any case with surrounding spaces, so " TRUE " disables
                // reporting. The key is then removed, so it reaches neither the logged extras nor
                // the stored scm.
                val disableBehaviorReportWithSDK =
                    (event?.getJSONObject("scm")?.get("disableBehaviorReportWithSDK"))?.toString()?.trim()?.lowercase() == "true"
                event.getJSONObject("scm")?.remove("disableBehaviorReportWithSDK")
                // A missing flag reads as null and counts as false.
                if(event?.getBoolean("shouldTrackClick") == true){
                    val scmMap = mutableMapOf<String,String>()
                    flattenJsonToMap(event,scmMap)
                    // The logged spm comes from the event itself, not from the spmId argument, and
                    // an event without one is logged under an empty string.
                    val realSpmId = scmMap.remove("spmId") ?: ""
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "click,${JSON.toJSON(scmMap)}")
                    val contentItem: LogContentItem = LogContentItem.Builder().setExtras(scmMap).build()
                    ComponentManager.getASAP().getComponentLoggable().click(realSpmId, contentItem)
                    if(!disableBehaviorReportWithSDK){
                        // spaceCode is looked up in the flattened map, so it may come from scm or
                        // from any other nested object.
                        reportBehaviorAsync(
                            scmMap["spaceCode"],
                            event.getJSONObject("scm"),
                            BusinessActionType.CLICKED.toString()
                        )
                    }else{
                        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "Behavior reporting disabled")
                    }
                }else{
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "click,$spmId  shouldTrackClick is false")
                }

            }

        }catch (e:Exception){
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("DefaultMonitorProvider", "trackInfo parse error:$trackStr",e)
            return
        }


    }
    override fun expo(
        isUserBehaviorTrigger: Boolean,
        spmId: String?,
        param: MutableMap<String, String>?
    ){
        // Engine-triggered exposures go on only when reExpo is "true" in any case, such as "True";
        // anything else, or a missing value, returns here. User-triggered exposures always
        // continue.
        if (!isUserBehaviorTrigger){
            val shouldReExpo = try {
                (param?.get("reExpo") ?: "false").toBoolean()
            } catch (e: Exception) {
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("DefaultMonitorProvider", "reExpo:${e.printStackTrace()}",e)
                false
            }
            if (!shouldReExpo) {
                return
            }
        }
        val trackStr = param?.get("trackInfo")
        if(null == trackStr) return
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "expo,spmId:$spmId")
        try {
            val events = JSON.parseArray(AsapUtils.decodeUrl(trackStr))
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "expo,events size:${events.size}")
            events.forEach {
                val event = (it as? JSONObject) ?: return@forEach
                val disableBehaviorReportWithSDK =
                    (event?.getJSONObject("scm")?.get("disableBehaviorReportWithSDK"))?.toString()?.trim()?.lowercase() == "true"
                event.getJSONObject("scm")?.remove("disableBehaviorReportWithSDK")
                // Follows the same steps as click, but checks shouldTrackExposure and logs through
                // exposure instead.
                if(event?.getBoolean("shouldTrackExposure") == true){
                    val scmMap = mutableMapOf<String,String>()
                    flattenJsonToMap(event,scmMap)
                    val realSpmId = scmMap.remove("spmId") ?: ""
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "expo,${JSON.toJSON(scmMap)}")
                    val contentItem: LogContentItem = LogContentItem.Builder().setExtras(scmMap).build()
                    ComponentManager.getASAP().getComponentLoggable().exposure(realSpmId, contentItem)
                    if(!disableBehaviorReportWithSDK){
                        reportBehaviorAsync(
                            scmMap["spaceCode"],
                            event.getJSONObject("scm"),
                            BusinessActionType.EXPOSURE.toString()
                        )
                    }else{
                        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "Behavior reporting disabled")
                    }
                }else{
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d("DefaultMonitorProvider", "expo,$spmId  shouldTrackExposure is false")
                }
            }


        } catch (e:Exception) {
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("DefaultMonitorProvider", "trackInfo parse error:$trackStr",e)
            return
        }

    }
    override fun event(eventId: String?, param: MutableMap<String, String>?) {
    }

    /**
     * Nested objects are merged into one flat map, so their keys lose their path and a repeated
     * key keeps whichever value is visited last. Null values are dropped and other values are
     * stored as their toString text. For example, {"spmId":"a.b","scm":{"spaceCode":"S1"}} gives
     * {spmId=a.b, spaceCode=S1}.
     */
    private fun flattenJsonToMap(json: JSONObject, map: MutableMap<String, String>) {
        // The tracking flags are left out at every nesting level, so they never appear in the
        // logged extras.
        val excludedKeys = listOf("shouldTrackClick", "shouldTrackExposure")
        for (key in json.keys) {
            if (!excludedKeys.contains(key)) {
                val value = json[key]
                if (value != null) {
                    when (value) {
                        is JSONObject -> flattenJsonToMap(json = value, map = map)
                        else -> map[key] = value.toString()
                    }
                }
            }
        }
    }

    companion object {
       private fun reportBehaviorAsync(spaceCode: String?,scm: Map<*,*>?,actionType:String){
            try {
                // A record is written only when there is both a non-empty space code and a
                // non-empty scm.
                if(spaceCode.isNullOrEmpty() || scm.isNullOrEmpty() ) return
                // Only the scheduling runs inside this try; anything saveBehavior throws later on
                // the executor is not caught here.
                AsapExecutorUtils.getExecutor(ExecutorType.NETWORK).execute{
                    saveBehavior(spaceCode=spaceCode,scm,actionType=actionType)
                }
            } catch (e:Exception){
                AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e("DefaultMonitorProvider", "writeFatigueLog   error:${e.printStackTrace()}",e)
            }
            
        }

        private fun saveBehavior(spaceCode: String?,scm: Map<*,*>?,actionType:String){
            val storageInfo = BehaviorVO().apply {
                this.spaceCode = spaceCode
                this.actionTime = System.currentTimeMillis()
                // Unchecked cast that stores the scm object itself, which no longer holds the
                // disable key removed by the caller.
                contentScm = scm as Map<String?, Any?>?
                this.actionType = actionType
            }
            BehaviorDataStorage.get().writeFile(storageInfo)

        }
    }

}
