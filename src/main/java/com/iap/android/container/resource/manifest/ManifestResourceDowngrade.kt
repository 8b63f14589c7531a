/*
 * Evicts cached resources according to a downgrade config: whole resource types whose disableAll
 * flag is true, then listed URLs, and keeps the last config it received.
 */
package com.iap.android.container.resource.manifest

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig
import com.iap.android.container.resource.utils.ResourceType

object ManifestResourceDowngrade {

    private const val TAG = "ManifestResourceDowngrade"

    // 用于标记上次删除的配置
    var removeCacheConfig:ManifestPreloadConfig.DowngradeConfig? = null
        private set

    /**
     * Resolved on first eviction, so this object never touches ResourceManager.instance before it
     * is needed.
     */
    private val resourceCacheLazy = lazy {
        ResourceManager.instance.resourceCache
    }

    private val resourceCache by resourceCacheLazy

    fun removeResourceCache(config:ManifestPreloadConfig.DowngradeConfig){
        removeCacheConfig = config
        // Comparing with true treats a missing section or null flag as not disabled.
        if(config.htmlConfig?.disableAll == true){
            resourceCache.removeResource(ResourceType.MAIN_DOC)
            Logger.d(TAG,"delete all mainDoc resources")
        }
        if(config.webAssetsConfig?.disableAll == true){
            resourceCache.removeResource(ResourceType.WEB_ASSETS)
            Logger.d(TAG,"delete all webAssets resources")
        }

        // Listed URLs are removed even after a full-type wipe, using one call for both sections.
        config.htmlConfig?.disableURLs?.forEach {
            resourceCache.removeResource(it)
            Logger.d(TAG,"delete mainDoc resources with disableURL: $it")
        }

        config.webAssetsConfig?.disableURLs?.forEach {
            resourceCache.removeResource(it)
            Logger.d(TAG,"delete webAssets resources with disableURL: $it")
        }
    }

}
