/*
 * Configures and starts the face verification engine, and attaches the engine's meta info to a
 * request JSON when the in-house flow is enabled for a scene. initInHouseLibrary builds an
 * SdkConfig from the build config's key, secret and debuggable flag. It plugs in the custom UI,
 * the app's translation, and adapters that forward the engine's SPM and CleverTap events into the
 * app's own trackers. Then it hands the config to FvEngine.initialize.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.SdkConfig
import com.miridex.utility.utils.CtEventData
import com.miridex.utility.utils.CtTrackerProvider
import com.miridex.utility.utils.SPMEventType
import com.miridex.utility.utils.SpmEventData
import com.miridex.utility.utils.SpmTrackerProvider
import com.miridex.utility.utils.TranslationProvider

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs.InHouseFaceAmcsCoordinator
import my.com.dorrevia.common.multilingual.translate

object MiriDexWrapper {

    /**
     * Held as one shared instance, so every initialization passes the same UI implementation to
     * the config.
     */
    val customUi = InHouseFaceCustomUi()

    fun initInHouseLibrary(context: Context){
        val biKey = ClientHelper.getTngBuildConfig().biKey
        val biSecret = ClientHelper.getTngBuildConfig().biSecret
        // The debuggable build flag becomes the engine's isDebug setting.
        val debugLogEnabled = ClientHelper.getTngBuildConfig().debuggable

        val config = SdkConfig.Builder(
            apiKey = biKey,
            apiSecret = biSecret,
            isDebug = debugLogEnabled)
                .withCustomUi(customUi)
            .withTranslation(object : TranslationProvider{
                // Passes the key and fallback text straight to the app's translate helper.
                override fun getTranslatedString(key: String, default: String): String? {
                    return translate(key = key, default = default)
                }
            })
            .withSpmTracker(object : SpmTrackerProvider{
                override fun trackEvent(
                    type: SPMEventType,
                    eventData: SpmEventData
                ) {
                    // The engine tag becomes the SPM id and its properties become the app data.
                    // The same item shape serves both click and expose events.
                    val item = EventReportItem(spmId = eventData.tag, appData = eventData.properties)
                    when(type) {
                        SPMEventType.CLICK -> EventTrack.spmClick(item)
                        SPMEventType.EXPOSE -> EventTrack.spmExpose(item)
                    }
                }
            })
            .withClevertapTracker(object : CtTrackerProvider{

                override fun trackEvent(eventData: CtEventData) {
                    val eventName = eventData.tag
                    // A null property map is replaced with an empty one, so push always receives a
                    // map.
                    val properties = eventData.properties ?: HashMap()
                    CleverTapTracker.push(eventName, properties)
                }
            })
            .build()
        FvEngine.initialize(context, config)
    }


    fun addInHouseMetaInfoIfNeeded(jsonObject : JSONObject, sceneType : String?){
        // Only when the in-house face flow is enabled for this scene is the meta info fetched. It
        // is then put into the given object in place under inHouseMetaInfo. Otherwise the JSON is
        // left untouched.
        if (InHouseFaceAmcsCoordinator.isInHouseFaceEnabled(sceneType)) {
            // The meta info is read with the application client's context, not a caller-supplied
            // one.
            val metaInfo = FvEngine.getMetaInfo(ClientHelper.getClient().context)
            jsonObject.put("inHouseMetaInfo", metaInfo)
        }
    }
}
