/*
 * Opens the mini program named by the mpid query parameter and passes it the path parameter plus
 * the other query pairs rebuilt as a query string. getQueryValue drops mpid and path, and also
 * drops keys containing _ariver_ unless config disables that. It URL-encodes each value unless
 * encoding is disabled, and logs an exposure event for each encoded value. A launch with fewer
 * than two path segments or with no mpid does nothing.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.isDeeplinkExtraAriverParamDisabled
import my.com.dorrevia.common.aliservice.amcs.isDeeplinkExtraEncodeDisabled
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.h5.bridge.MiniProgramEnterBridge
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.EncodeUtils

class MiniProgramMicroApp : BaseMicroApp() {
    
    override fun launch(activity: Activity?, list: List<String>, map: Map<String, String>) {

        if (list.size < 2) {
            return
        }
        
        // With no activity, the client's context is used.
        val context = activity ?: ClientHelper.getClient().context
        val mpid = map[MPID]
        val path = map[PATH]
        
        if (!mpid.isNullOrEmpty()) {
            MiniProgramEnterBridge.enterMiniProgram(context, mpid, path, getQueryValue(map), map)
        }
    }

    /**
     * 解析Scheme参数
     */
    @VisibleForTesting
    fun getQueryValue(map: Map<String, String>): String {
        return buildString {
            if (map.isNotEmpty()) {

                for (entry in map.entries) {

                    // 不支持_ariver_参数
                    if (entry.key == MPID || entry.key == PATH || (!isDeeplinkExtraAriverParamDisabled && entry.key.contains("_ariver_"))) {
                        continue
                    }

                    var param = entry.value.toValidString()

                    // 参数encode
                    if (!isDeeplinkExtraEncodeDisabled) {
                        // Ampersands are encoded first and then the whole value is encoded, so
                        // each & is encoded twice.
                        if (param.contains("&")) {
                            val encodeAndChar = EncodeUtils.urlEncode("&")
                            param = param.replace("&", encodeAndChar)
                        }
                        param = EncodeUtils.urlEncode(param)
                        eventTrackExposure(map, entry.key, param)
                    }

                    val fullParam = StringBuilder().append(entry.key).append("=").append(param).toString()
                    // A separator goes only between pairs, so {mpid=1, k=v} yields k=v with no
                    // leading &.
                    if (isNotEmpty()) {
                        append("&")
                    }
                    append(fullParam)
                }
            }
        }
    }


    /**
     * 埋点曝光
     */
    @VisibleForTesting
    fun eventTrackExposure(map: Map<String, String>, key: String, value: String) {
        val paramsMap: MutableMap<String, String> = HashMap()
        // The whole query map is logged under data next to the encoded key and value.
        paramsMap["data"] = map.toString()
        paramsMap[key] = value
        EventTrack.spmExpose(
            TopActivityProvider.get().topActivity, "TNGAPP_SCAN_MP_EXTRA_ENCODE", "exposure", paramsMap
        )
    }


    companion object {
        const val MPID = "mpid"
        const val PATH = "path"
        const val CHANNEL = "chInfo"
    }
}
