/*
 * Reports how loading the money packet theme turned out, as one EventTrack exposure carrying a map
 * of app data. Each public method maps one case onto onCdpThemeRetrieve: theme found, content
 * empty, or cache still valid. onCdpThemeRetrieve builds the map with createAppData and sends it.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.tracker

import androidx.annotation.VisibleForTesting
import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils

class MoneyPacketThemeTracker {

    /**
     * These error codes go into the app data. DEFAULT_ERROR_CODE is only a parameter default,
     * since no method here passes it.
     */
    companion object {
        const val DEFAULT_ERROR_CODE = 0
        const val THEME_CONTENT_EMPTY = 1
        const val THEME_NOT_EXPIRED = 2
    }

    @VisibleForTesting
    fun onCdpThemeRetrieve(
        success: Boolean,
        theme: String = "",
        errorCode: Int = DEFAULT_ERROR_CODE,
        errorMessage: String? = null
    ) {
        val appData = createAppData(success, theme, errorCode, errorMessage)
        EventTrack.spmExpose(
            EventReportItem(
                null,
                "TNGAPP.MONEYPACKET.VIEW.THEMEUPDATE",
                appData = appData
            )
        )
    }

    @VisibleForTesting
    fun createAppData(
        success: Boolean,
        theme: String = "",
        errorCode: Int = DEFAULT_ERROR_CODE,
        errorMessage: String? = null
    ): Map<String, Any> {
        // On success the map keeps only the theme. On failure it keeps the code, and the message
        // only for THEME_NOT_EXPIRED. Example: failure with code 1 gives {success=false,
        // errorCode=1}.
        val ret = mutableMapOf<String, Any>("success" to success)
        if (success) ret["theme"] = theme
        else {
            ret["errorCode"] = errorCode
            // A null message becomes the text "null" here.
            if (errorCode == THEME_NOT_EXPIRED) ret["errorMessage"] = errorMessage.toString()
        }
        return ret
    }

    /**
     * Remaining time is the period minus the cache age. Cached at 1000 with period 600, now 1300,
     * gives 600 − 300 = 300 seconds.
     */
    fun onCacheThemeNotExpired(cacheTimeStampInSec: Long, cachePeriodInSec: Int) {
        onCdpThemeRetrieve(
            false,
            errorCode = THEME_NOT_EXPIRED,
            errorMessage = "cache on $cacheTimeStampInSec and will expire in ${cachePeriodInSec - (TimeUtils.clockEpochSecond() - cacheTimeStampInSec)} seconds"
        )
    }

    fun onCdpThemeRetrieveSuccess(themeJson: String) {
        val themeUrl: String = try {
            JSON.parseObject(themeJson).getString("packet_before_open")
        } catch (e: Exception) {
            "".apply { LogUtils.e(e, true) }
        }
        // An empty or unparsable theme is still reported as success, with a fallback sentence in
        // the theme field.
        onCdpThemeRetrieve(true, themeUrl.takeIf { it.isNotEmpty() } ?: "Fail to retrieve from cache or theme doesn't exist")
    }

    fun onCdpThemeContentEmpty() {
        onCdpThemeRetrieve(false, errorCode = THEME_CONTENT_EMPTY)
    }

}
