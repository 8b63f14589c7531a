/*
 * Turns a successful Branch link callback into tracking events. uploadBranchLinkEvent reads the
 * referring link, takes module, page, position, channel and source from its query, and builds
 * TaggingParams. From those it sends one CleverTap event and one SPM event. Whether a position is
 * present decides the event kind throughout: without one it is a view or exposure, and with one it
 * is a click.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import android.net.Uri
import androidx.annotation.VisibleForTesting
import java.util.Locale
import my.com.dorrevia.common.aliservice.amcs.branchLinkTaggingSwitch
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import org.json.JSONObject

const val APP_MODULE = "appModule"
const val CLICK_NAME = "clickName"
const val CLICK_TYPE = "clickType"
const val K_CHANNEL = "channel"
const val K_MODULE = "module"
const val K_PAGE = "page"
const val K_POSITION = "position"
const val K_SOURCE = "source"
const val PAGE_VIEW = "pageView"

object BranchSdkTracker {
    /**
     * Upper-cases each part with the root locale so the result does not depend on device language;
     * for example, module home, page pay and position scan give TNGAPP.HOME.PAY.SCAN, and without
     * a position TNGAPP.HOME.PAY.
     */
    @VisibleForTesting
    fun generateSpmId(params: TaggingParams): String {
        val module = params.module.uppercase(Locale.ROOT)
        val page = params.page.uppercase(Locale.ROOT)
        if (params.position.isNullOrEmpty()) {
            return "TNGAPP.$module.$page"
        } else {
            val position = params.position.uppercase(Locale.ROOT)
            return "TNGAPP.$module.$page.$position"
        }
    }

    /**
     * Keeps module and page in their original case; a position adds a click type of button and
     * uses the position as the click name, and uploadEventByCleverTap relies on that click type
     * key.
     */
    @VisibleForTesting
    fun generateCTData(params: TaggingParams): Map<String, String> {
        val ctMap = mutableMapOf<String, String>()
        if (params.position.isNullOrEmpty()) {
            ctMap[APP_MODULE] = params.module
            ctMap[PAGE_VIEW] = params.page
        } else {
            ctMap[APP_MODULE] = params.module
            ctMap[PAGE_VIEW] = params.page
            ctMap[CLICK_TYPE] = "button"
            ctMap[CLICK_NAME] = params.position.toValidString()
        }
        return ctMap
    }

    /**
     * Picks click or view only by whether the map has a click type key.
     */
    @VisibleForTesting
    fun uploadEventByCleverTap(maps: Map<String, String>) {
        if (maps.containsKey(CLICK_TYPE)) {
            CleverTapTracker.push("click", maps)
        } else {
            CleverTapTracker.push("view", maps)
        }
    }

    fun uploadEventBySpm(params: TaggingParams) {
        val spmId = generateSpmId(params)
        // Exposure or clicked becomes the report's page value and matches the spmExpose or
        // spmClick call below.
        val value = if (params.position.isNullOrEmpty()) "exposure" else "clicked"
        val bizArgs = mutableMapOf<String, Any>()
        bizArgs["comefrom"] = "BranchLink"
        val customArgs = mutableMapOf<String, Any>()
        // Channel and source are added only when non-empty, so blank query values leave no
        // attribution keys.
        params.channel?.takeIf { it.isNotEmpty() }?.let {
            customArgs[K_CHANNEL] = it
        }
        params.source?.takeIf { it.isNotEmpty() }?.let {
            customArgs[K_SOURCE] = it
        }
        val reportItem = EventReportItem(page = value, spmId = spmId, appData = bizArgs, attributionData = customArgs)
        if (params.position.isNullOrEmpty()) {
            EventTrack.spmExpose(reportItem)
        } else {
            EventTrack.spmClick(reportItem)
        }
    }

    @VisibleForTesting
    fun uploadBranchLinkEvent(success: Boolean, jsonObject: JSONObject) {
        // Stops on a failed callback or when the link-tagging switch is off; any exception below
        // is logged instead of reaching the caller.
        if (!success) return
        try {
            val branchLinkTaggingSwitch = branchLinkTaggingSwitch()
            if (!branchLinkTaggingSwitch) return
            val url = jsonObject.optString("~referring_link")
            val uri = Uri.parse(url.toValidString())
            // Only links carrying both module and page query parameters are tracked
            if (uri != null && uri.queryParameterNames.let {
                        it.contains(K_MODULE) && it.contains(K_PAGE)
                    }) {
                val taggingParams = TaggingParams(
                        uri.getQueryParameter(K_MODULE).toValidString(),
                        uri.getQueryParameter(K_PAGE).toValidString(),
                        uri.getQueryParameter(K_POSITION).toValidString(),
                        uri.getQueryParameter(K_CHANNEL).toValidString(),
                        uri.getQueryParameter(K_SOURCE).toValidString()
                )
                // The module and page keys are required, but an empty value still stops reporting,
                // as in ?module=&page=home.
                if (taggingParams.module.isEmpty() || taggingParams.page.isEmpty()) return
                uploadEventByCleverTap(generateCTData(taggingParams))
                uploadEventBySpm(taggingParams)
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }

    }
}
