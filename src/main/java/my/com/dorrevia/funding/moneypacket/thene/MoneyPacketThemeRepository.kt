/*
 * Stores the money packet theme in its own shared-preferences file, keeping the theme JSON string
 * and the time of the last save. It also fetches fresh theme text from the CDP content space for
 * the manager to save. Remote failures are returned as null rather than thrown.
 */
package my.com.dorrevia.funding.moneypacket.thene

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.optString

/**
 * 紅包主題接口數據管理
 */
class MoneyPacketThemeRepository(context: Context) : IMoneyPacketThemeRepository {

    private val sp: ISharedPreferencesInterface = SharedPreferencesFactory.getSharedPreferencesDelegate(context, "FUND_MONEY_PACKET_THEME")

    override fun clear() = sp.edit().clear().apply()

    /**
     * Milliseconds from System.currentTimeMillis at the last save, or 0 if nothing was saved or
     * the file was cleared.
     */
    override fun getCacheTimeStamp(): Long = sp.getOriginLong("cacheTime", 0L)

    override fun getThemeJsonFromCache(): String? = sp.getOriginString("themeJson", null)

    /**
     * Bridges the callback loader into a suspend call. Only the first content item is read, and
     * its data must parse as a JSON object whose text field is returned.
     */
    override suspend fun getThemeJsonFromRemote(): String? {
        return suspendCancellableCoroutine { continuation ->
            CdpContentLoader.fetchSpaceContents(null, "MONEY_PACKET_THEME", object : CdpContentLoader.ContentListCallback {
                override fun onFail(iapError: IAPError?) {
                    continuation.resume(null)
                }

                override fun onSuccess(cdpContentInfo: MutableList<CdpContentInfo>) {
                    val content = cdpContentInfo.firstOrNull()
                    if (content == null) {
                        continuation.resume(null)
                    } else {
                        val text = try {
                            JSON.parseObject(content.data)?.optString("text")
                        } catch (e: Exception) {
                            null
                        }
                        continuation.resume(text)
                    }
                }
            })

        }
    }

    override fun saveThemeJsonToCache(json: String) {
        val editor = sp.edit()
        // 當 content 相同的情況下，只更新 timestamp
        if (json != getThemeJsonFromCache()) {
            editor.putOriginString("themeJson", json)
        }
        // The timestamp is refreshed even when the JSON is unchanged, which restarts the cache
        // period in the manager's validity check.
        editor.putOriginLong("cacheTime", System.currentTimeMillis()).apply()
    }
}
