/*
 * Holds a replaceable IRemoteConfig, defaulting to AmcsRemoteConfigImpl, and turns the
 * nearme_homepage_cache JSON config into a NearMeHomePageCacheConfig, falling back to its default
 * constructor when no config comes back.
 */
package my.com.dorrevia.common.utility

import my.com.dorrevia.common.domain.NearMeHomePageCacheConfig
import my.com.dorrevia.common.init.IRemoteConfig

object RemoteConfigUtility {
    var remoteConfig: IRemoteConfig = AmcsRemoteConfigImpl()


    fun getNearMeHomePageCacheConfig() : NearMeHomePageCacheConfig{
        val jsonObject = remoteConfig.getJSONObjectConfigValue(NEAR_ME_HOMEPAGE_CACHE) ?: return NearMeHomePageCacheConfig()

        // Contingency is true only for exactly "ON", so "on" or a missing field gives false;
        // fastjson's getLongValue yields 0 for a missing expiry.
        return NearMeHomePageCacheConfig(
                            homepageCacheContingency = jsonObject.getString("homepageCacheContingency") == "ON",
                            cacheExpiredTime = jsonObject.getLongValue("cacheExpiredTime"))
    }


    // RemoteConfig keys
    const val NEAR_ME_HOMEPAGE_CACHE = "nearme_homepage_cache"

}
