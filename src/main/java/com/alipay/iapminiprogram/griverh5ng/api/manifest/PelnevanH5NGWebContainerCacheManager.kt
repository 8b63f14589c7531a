/*
 * Configures the shared ResourceManager. preload initializes it with a context and passes manifest
 * URLs to its manifest handle. updateCacheSetting initializes it again with memory and disk
 * limits.
 */
package com.alipay.iapminiprogram.griverh5ng.api.manifest

import android.content.Context
import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.manifest.impl.ManifestResourceHandle

class PelnevanH5NGWebContainerCacheManager {
    fun preload(context: Context, manifestURLs: List<String>?) {
        ResourceManager.init(context) // ResourceManager initialization
        val manifestResourceHandle =
            ResourceManager.getInstance().getHandle(ManifestResourceHandle::class.java.simpleName)
        // The handle is looked up by class simple name; nothing is preloaded if the handle is
        // missing or of another type, or if the list is null.
        if (manifestResourceHandle is ManifestResourceHandle && manifestURLs != null) {
            manifestResourceHandle.manifestPreload(manifestURLs, true)
        }
    }

    fun updateCacheSetting(context: Context, cacheSetting: PelnevanH5NGCacheSetting) {
        // Unset settings reach init as 0, 0 and an empty path.
        val cacheMaxSize = cacheSetting.memoryCapacity ?: 0
        val diskSize = cacheSetting.diskCapacity ?: 0
        val diskPath = cacheSetting.diskPath ?: ""
        ResourceManager.init(context, null, null, cacheMaxSize, diskSize, diskPath)
    }
}
