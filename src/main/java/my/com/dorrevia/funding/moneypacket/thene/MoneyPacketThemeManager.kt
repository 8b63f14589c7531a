/*
 * Manages the CDP-driven money packet theme. A conditional background fetch pulls theme JSON from
 * the repository's remote source into its cache when the cached copy is stale. Page theming reads
 * that cache and loads image URLs into the views a page provides. The first successful cache read
 * fixes the theme type for the instance: REMOTE, with a parsed snapshot reused for later keys, or
 * DEFAULT, where views keep their bundled resources. Instances are shared through getInstance, so
 * fetching and theming see the same state.
 */
package my.com.dorrevia.funding.moneypacket.thene

import android.widget.ImageView

import androidx.annotation.VisibleForTesting

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketThemeConfig
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.funding.moneypacket.common.di.MoneyPacketEntryPoint
import my.com.dorrevia.funding.moneypacket.receive.ui.tracker.MoneyPacketThemeTracker

/**
 * 紅包主題管理器
 */
class MoneyPacketThemeManager @VisibleForTesting constructor(
    private val repo: IMoneyPacketThemeRepository,
    private val imageLoader: IMoneyPacketThemeImageLoader,
    private val tracker: MoneyPacketThemeTracker,
    private val campaignManager: MoneyPacketCampaignManager
) {

    /**
     * NOT_SET means the cache has not been read yet, or the read threw. No shown path moves
     * DEFAULT or REMOTE back to another type.
     */
    enum class ThemeType { NOT_SET, DEFAULT, REMOTE }

    /**
     * Parsed theme JSON kept after the first successful read so later keys skip reparsing. It is
     * set only together with REMOTE.
     */
    private var cacheSnapshot: JSONObject? = null
    @VisibleForTesting
    var globalThemeType: ThemeType = ThemeType.NOT_SET
        private set
    /**
     * Read once when the instance is built. A null config makes fetchAndSaveCdpDataIfNeeded finish
     * without fetching.
     */
    private val themeConfig: MoneyPacketThemeConfig? = MoneyPacketAmcsCenter.getMoneyPacketThemeConFig()

    /**
     * 設置主題圖片，同時去驗證當前 [globalThemeType]
     *
     * @param key 主題圖片在 Json file 裡的 key，用此來找對應的圖片資源
     * @param view 要進行 setup 的 [ImageView]
     * @return 對應圖片是否用 CDP 圖片來呈現
     *
     */
    private fun setThemeImage(key: String, view: ImageView): Boolean {
        when (globalThemeType) {
            // The first call reads the cache and also loads this key's image. The return below
            // then reflects the settled type, or false if the read failed.
            ThemeType.NOT_SET -> initTheme(key, view)
            ThemeType.REMOTE -> {
                val snapshot = cacheSnapshot
                if (snapshot == null) {
                    LogUtils.e(IllegalStateException("cacheSnapshot can not be null if ThemeType is REMOTE"))
                    return false
                }
                val imageUrl = snapshot.getString(key)
                if (imageUrl != null) {
                    imageLoader.loadImage(view, imageUrl, isBackgroundRootImage(key))
                }
            }
            ThemeType.DEFAULT -> { /* 使用 Resource 裡的 default 就好 */
            }
        }
        //return true | false : 本地離線圖
        return globalThemeType == ThemeType.REMOTE
    }

    /**
     * Decides the theme type from the cached string. No cached string, or a null or empty parse,
     * gives DEFAULT. Otherwise this key's URL is loaded, the type becomes REMOTE and the parsed
     * object is kept as the snapshot.
     */
    private fun initTheme(key: String, view: ImageView) {
        try {
            val themeJsonStr = repo.getThemeJsonFromCache()

            if (themeJsonStr == null) {
                globalThemeType = ThemeType.DEFAULT
                return
            }

            val json = JSON.parseObject(themeJsonStr)
            if (json == null || json.isEmpty()) {
                globalThemeType = ThemeType.DEFAULT
            } else {
                val imageUrl = JSON.parseObject(themeJsonStr).getString(key)
                imageLoader.loadImage(view, imageUrl, animate = isBackgroundRootImage(key))
                globalThemeType = ThemeType.REMOTE
                cacheSnapshot = json
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * 當前 key 對應的 Cdp Image 是否需要展示到 Activity 的 [android.view.Window] bckground 上
     * 根據產品描述：
     *   1. 當前僅僅這個 key [KEY_PACKET_BACKGROUND] 對應的圖片需要展示到 background
     *   2. 其它的全部都不需要展示到 background
     * @param key Image Key
     */
    private fun isBackgroundRootImage(key: String) = key == KEY_PACKET_BACKGROUND

    /**
     * Applies each entry of the page's key-to-view map in turn. The returned flag comes from the
     * last entry visited, and an empty map returns false.
     */
    fun applyTheme(page: IMoneyPacketThematicPage): Boolean {
        var result = false
        for ((key, value) in page.provideViewMap()) {
            result = setThemeImage(key, value)
        }
        return result
    }

    /**
     * Checks run in order. Contingency on or master switch off clears the cache. An active
     * campaign skips CDP, and a missing config or valid cache skips the fetch. Each early exit
     * calls onComplete first, while the fetch path calls it after its coroutine finishes.
     */
    fun fetchAndSaveCdpDataIfNeeded(onComplete: (() -> Unit)? = null) {
        // 如果当前处于灾备状态或者降级状态下，
        if (MoneyPacketAmcsCenter.isContingencyOn() || !MoneyPacketAmcsCenter.isMasterSwitchOn()) {
            repo.clear()
            onComplete?.invoke()
            return
        }

        //运营活动中，与 CDP 无关，所有数据从活动接口获取，离线图不重新获取。
        if (campaignManager.campaignState == CampaignState.ACTIVE) {
            onComplete?.invoke()
            return
        }

        val config = themeConfig ?: run {
            onComplete?.invoke()
            return
        }

        // The stored value is a millisecond timestamp turned into seconds. For example, 5000000 ms
        // gives 5000 s; with now at 9000 s and a period of 3600 s, 4000 > 3600, so the cache is
        // expired.
        val timeElapsedInSec = repo.getCacheTimeStamp() / 1000
        // A minimum of 0 or less turns this check off. Otherwise a stored seconds value below the
        // minimum, such as 0 from an empty cache with a minimum of 60, marks the cache invalid.
        val lessThanMinimumValidTime = config.getMinValidTimeInSec() > 0L && // 没有配置，默认都是有效的
                timeElapsedInSec < config.getMinValidTimeInSec()
        val expiredCache = System.currentTimeMillis() / 1000 - timeElapsedInSec > config.getCachePeriodInSec()
        val cacheValid = !lessThanMinimumValidTime && !expiredCache

        // 如果 cache 没有到对应 period，即 cache 还在有效期，不更新
        if (cacheValid) {
            tracker.onCacheThemeNotExpired(timeElapsedInSec, config.getCachePeriodInSec())
            onComplete?.invoke()
            return
        }

        // The fetch runs on the scope from ClientHelper. A null or empty result is only tracked
        // and leaves the existing cache and its timestamp as they were.
        ClientHelper.getClientScope().launch {
            val json = repo.getThemeJsonFromRemote()
            if (json.isNullOrEmpty()) {
                tracker.onCdpThemeContentEmpty()
            } else {
                tracker.onCdpThemeRetrieveSuccess(json)
                repo.saveThemeJsonToCache(json)
            }
            onComplete?.invoke()
        }

    }

    /**
     * Suspends until onComplete fires on whichever path the fetch takes, so callers resume whether
     * or not new content was saved.
     */
    suspend fun fetchThemeAndWait() {
        val completableDeferred = CompletableDeferred<Unit>()
        fetchAndSaveCdpDataIfNeeded { completableDeferred.complete(Unit) }
        completableDeferred.await()
    }

    companion object {
        const val KEY_LANDING = "home_banner"
        const val KEY_RECEIVER_DETAIL = "detail_banner_of_receiver"
        const val KEY_CREATE_FORM_BACKGROUND = "create_form_bg"
        const val KEY_PACKET_BACKGROUND = "packet_bg"
        const val KEY_PACKET_SEALED = "packet_before_open"
        const val KEY_PACKET_UNSEALED = "packet_after_open"
        const val KEY_CREATOR_DETAIL = "detail_banner_of_creator"

        @JvmOverloads
        @JvmStatic
        fun getInstance(
            repo: IMoneyPacketThemeRepository? = null,
            imageLoader: IMoneyPacketThemeImageLoader? = null,
            tracker: MoneyPacketThemeTracker? = null,
            campaignManager: MoneyPacketCampaignManager? = null,
        ): MoneyPacketThemeManager {
            // The first call builds and stores the instance, filling any null argument with a
            // default. After that, arguments are ignored and the stored instance is returned.
            val theme = sInstance ?: MoneyPacketThemeManager(
                repo ?: MoneyPacketThemeRepository(ClientHelper.getClient().context),
                imageLoader ?: MoneyPacketThemeImageLoaderImpl(),
                tracker ?: MoneyPacketThemeTracker(),
                campaignManager ?: EntryPointAccessors.fromApplication(ClientHelper.getClient().context, MoneyPacketEntryPoint::class.java).moneyPacketCampaignManager()
            )
            return theme.also { sInstance = it }
        }

        private var sInstance: MoneyPacketThemeManager? = null
    }
}
