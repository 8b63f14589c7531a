/*
 * Loads the recent-transfer cache limits from the remote string config
 * "recent_transfer_cache_config" and parses them with Gson into RecentTransferCacheConfig. A
 * missing or empty config, or a parse failure, yields a fresh instance with the defaults of 20
 * entries and 30 days.
 */
package my.com.dorrevia.funding.transfers.p2p.recents.amcs

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import java.io.Serializable

@StabilityInferred(parameters = 0)
class RecentTransferCacheConfig : Serializable {
    @SerializedName("maxRecentListCount")
    var maxRecentListCount = MAX_USER

    @SerializedName("dataRetentionDays")
    var dataRetentionDays = MAX_DAY_HISTORY
}

private const val MAX_USER = 20
private const val MAX_DAY_HISTORY = 30
fun getRecentTransferConfig(): RecentTransferCacheConfig {
    val configJSonStr = getStringConfig("recent_transfer_cache_config")
    try {
        return if (configJSonStr.isNullOrEmpty()) {
            RecentTransferCacheConfig()
        } else {
            // The class has a no-argument constructor, so keys absent from the JSON keep their
            // initialized defaults.
            GsonHelper.fromJson(configJSonStr, RecentTransferCacheConfig::class.java)
        }
    } catch (e: Exception) {
        LogUtils.e("Error parsing recent transfer cache config: " + e.message)
        return RecentTransferCacheConfig()
    }



}
