/*
 * Reads remote configuration to decide whether the merchant money packet hunt entry is shown for
 * the current user's mobile number. It also exposes a gray-scale flag for the poster bottom
 * fallback.
 */
package my.com.dorrevia.funding.merchant.moneypacket.common

import androidx.compose.runtime.internal.StabilityInferred
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.aliservice.amcs.getGrayScaleValueStatus
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

@StabilityInferred(parameters = 1)
object MmpHuntAmcsCenter {

    private const val AMCS_MASTER_KEY = "merchant_money_packet"

    private const val HUNT_ENTRY = "mmp_hunt_entry"

    private const val MMP_POSTER_BOTTOM_CONTINGENCY = "poster_btm_contingency"

    /**
     * A module key that contains the hunt entry name takes precedence: the first such key found
     * decides the result, and the top-level switch is then ignored. With no config at all, the
     * entry is off.
     */
    fun isMmpHuntEnabled(): Boolean {
        val config = getJSONObjectConfig(AMCS_MASTER_KEY) ?: return false
        val currentMobile = provideIMobileInfoStorage().queryMobileNumber()
        // A missing or malformed module field is logged and treated as absent, so evaluation falls
        // through to the switch.
        val module = try {
            config.getJSONObject("module")
        } catch (e: Exception) {
            LogUtils.e(e)
            null
        }
        module?.let { moduleObj ->
            for (key in moduleObj.keys) {
                if (key.contains(HUNT_ENTRY)) {
                    return patternMatching(moduleObj.getString(key), currentMobile)
                }
            }
        }
        // Reached only when no module key matched or when module was absent.
        return patternMatching(config.getString("switch"), currentMobile)
    }

    fun getPosterBottomBackgroundContingency(): Boolean = getGrayScaleValueStatus(MMP_POSTER_BOTTOM_CONTINGENCY)
}
