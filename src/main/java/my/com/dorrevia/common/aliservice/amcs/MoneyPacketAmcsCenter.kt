/*
 * Exposes the money packet feature switches and campaign settings held in the remote config store.
 * Switch checks go through a small in-memory cache keyed by config key. Each switch is therefore
 * evaluated once and reused until clear() empties the cache. Campaign and theme entries are parsed
 * on every call, by fastjson or GsonHelper. Most of these getters log a parse failure and return
 * null.
 */
package my.com.dorrevia.common.aliservice.amcs

import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONException
import my.com.dorrevia.common.model.MoneyPacketCampaignBannerConfigDto
import my.com.dorrevia.common.model.MoneyPacketCampaignConfigDto
import my.com.dorrevia.common.model.MoneyPacketCampaignThemeCollectionDto
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils

object MoneyPacketAmcsCenter {
    /**
     * Caches each grayscale result by key; ArrayMap starts with room for five entries and adds no
     * locking.
     */
    private val map = ArrayMap<String, Boolean>(5)
    private fun isMoneyPacketGrayscaleOpen(key: String): Boolean {
        var result = map[key]
        // A stored false is a real result, so only a missing entry triggers a fresh
        // isGrayScaleOpen call.
        if (result == null) {
            result = key.isGrayScaleOpen()
            map[key] = result
        }
        return result
    }

    /**
     * clear the cached grayscale config, to obtain the latest grayscale switch value.
     */
    fun clear() {
        map.clear()
    }

    fun getMoneyPacketThemeConFig(): MoneyPacketThemeConfig? {
        try {
            return getJSONObjectConfig("P2P_MONEY_PACKET_THEME_SWITCH")?.toJavaObject(
                MoneyPacketThemeConfig::class.java
            )
        } catch (e: JSONException) {
            LogUtils.e(e, true)
        }
        return null
    }

    fun getCampaignThemeConfigDTO(): MoneyPacketCampaignConfigDto? {
        try {
            return getStringConfig("CAMPAIGN_MONEY_PACKET_THEME_CONFIG")?.let {
                GsonHelper.fromJson(it, MoneyPacketCampaignConfigDto::class.java)
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        return null
    }

    /**
     * Cached like the other switches, so a change in the remote value is seen only after clear().
     */
    fun isCampaignSwitchOn(): Boolean = isMoneyPacketGrayscaleOpen("CAMPAIGN_MONEY_PACKET_THEME_SWITCH")

    fun isUserWhitelistedForCampaign(): Boolean = isMoneyPacketGrayscaleOpen("CAMPAIGN_MONEY_PACKET_WHITELIST")

    fun getCampaignBannerConfigDTO(): MoneyPacketCampaignBannerConfigDto? {
        try {
            return getStringConfig("CAMPAIGN_MONEY_PACKET_THEME_BANNER")?.let {
                GsonHelper.fromJson(it, MoneyPacketCampaignBannerConfigDto::class.java)
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        return null
    }

    fun getCampaignCollectionConfigDTO(campaignCode: String): MoneyPacketCampaignThemeCollectionDto? {
        try {
            // The key is built from the campaign code: code X1 reads
            // CAMPAIGN_MONEY_PACKET_THEME_COLLECTION_X1.
            return getStringConfig("CAMPAIGN_MONEY_PACKET_THEME_COLLECTION_$campaignCode")?.let {
                GsonHelper.fromJson(it, MoneyPacketCampaignThemeCollectionDto::class.java)
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        return null
    }

    /**
     * get money packet config.
     */
    fun getMoneyPacketRemoteConfig(): MoneyPacketRemoteConfig {
        // Without a config object a default instance is returned. Its two fields are null, so both
        // of its disable flags read false.
        getJSONObjectConfig("P2P_MONEY_PACKET_CONFIG")?.toJavaObject(MoneyPacketRemoteConfig::class.java)?.let {
            return it
        }
        return MoneyPacketRemoteConfig()
    }

    /**
     * master switch of money packet feature.
     */
    fun isMasterSwitchOn(): Boolean = isMoneyPacketGrayscaleOpen("P2P_MONEY_PACKET_SWITCH")

    /**
     * create money packet  feature switch.
     */
    fun isCreateMoneyPacketFeatureOn(): Boolean =
        isMoneyPacketGrayscaleOpen("P2P_MONEY_PACKET_CREATE_SWITCH")

    /**
     * receive money packet feature switch.
     */
    fun isReceivePacketFeatureOn(): Boolean =
        isMoneyPacketGrayscaleOpen("P2P_MONEY_PACKET_RECEIVE_ENABLE")

    /**
     * create money packet equal feature  switch.
     */
    fun isCreateEqualPacketFeatureOn(): Boolean =
        isMoneyPacketGrayscaleOpen("P2P_MONEY_PACKET_EQUAL_ENABLE")

    /**
     * money packet contingency switch.
     */
    fun isContingencyOn(): Boolean =
        isMoneyPacketGrayscaleOpen("P2P_MONEY_PACKET_CONTIGENCY_SWITCH")

    /**
     * whether can entry money packet page.
     */
    fun isAbleToClaim(): Boolean = !isContingencyOn() && isMasterSwitchOn() && isReceivePacketFeatureOn()

    /**
     * contingency switch for native deeplink handling.
     */
    fun isNativeDeeplinkHandleContingency(): Boolean =
        isMoneyPacketGrayscaleOpen("P2P_MONEY_PACKET_NATIVE_DEEPLINK_CONTINGENCY")

    /**
     * Returned as the raw config string, unparsed, unlike the campaign getters above.
     */
    fun moneyPacketJingleThemeValue(): String? = getStringConfig("money_packet_jingle_theme_value")
}
