/*
 * Keeps one process-wide ResourceManager in INSTANCE. The first init call creates it, and
 * getInstance fails until that happens. Later init calls do not rebuild it; they only pass new
 * memory and disk capacities to the existing cache. The instance owns a cache, a downloader and a
 * map of resource handles keyed by name. That map starts with a single ManifestResourceHandle, and
 * callers can add, look up or remove entries.
 */
package com.iap.android.container.resource

import android.content.Context
import com.iap.android.container.resource.config.GlobalConfigHolder
import com.iap.android.container.resource.manifest.GlobalConfig
import com.iap.android.container.resource.manifest.impl.ManifestResourceCache
import com.iap.android.container.resource.manifest.impl.ManifestResourceDownload
import com.iap.android.container.resource.manifest.impl.ManifestResourceHandle
import com.iap.android.container.resource.protocol.IResourceCache
import com.iap.android.container.resource.protocol.IResourceDownloader
import com.iap.android.container.resource.protocol.IResourceHandle
import com.iap.android.container.resource.util.ResourceTypeResolver
import com.iap.android.container.resource.utils.ResourceType

/**
 * A singleton class used to maintain resource cache and resource downloader.
 * Call init before getInstance.
 */

class ResourceManager constructor(
    context: Context, resourceDownloader: IResourceDownloader?,
    resourceCache: IResourceCache?,
    cacheMemoryCapacity: Int?,
    cacheDiskCapacity: Int?,
    cacheDiskPath: String?
) {


    companion object {

        @JvmField
        var INSTANCE: ResourceManager? = null

        @JvmStatic
        fun getInstance(): ResourceManager {
            // check throws IllegalStateException with this message when no init call has stored an
            // instance yet.
            check(INSTANCE != null) { "You should call init before getInstance" }
            return INSTANCE as ResourceManager
        }

        /**
         * Only reached from init after an instance exists, so these getInstance calls cannot fail.
         */
        private fun updateCapacity(
            cacheMemoryCapacity: Int?,
            cacheDiskCapacity: Int?
        ) {
            getInstance().resourceCache.updateMemoryCacheCapacity(cacheMemoryCapacity)
            getInstance().resourceCache.updateDiskCacheCapacity(cacheDiskCapacity)
        }

        @Synchronized
        fun init(context: Context) {
            // Resolves to the three-argument overload, which forwards to the six-argument one with
            // every optional value null.
            init(context, null, null)
        }

        @Synchronized
        fun init(
            context: Context,
            resourceDownloaderProtocol: IResourceDownloader? = null,
            resourceCache: IResourceCache? = null
        ) {
            init(context, resourceDownloaderProtocol, resourceCache, null, null, null)
        }

        @Synchronized
        fun init(
            context: Context,
            resourceDownloaderProtocol: IResourceDownloader? = null,
            resourceCache: IResourceCache? = null,
            cacheMemoryCapacity: Int? = null,
            cacheDiskCapacity: Int? = null,
            cacheDiskPath: String? = null
        ) {
            // @Synchronized on the companion stops two threads from both seeing null and each
            // building an instance.
            if (INSTANCE == null) {
                INSTANCE = ResourceManager(
                    context,
                    resourceDownloaderProtocol,
                    resourceCache,
                    cacheMemoryCapacity,
                    cacheDiskCapacity,
                    cacheDiskPath
                )
            } else {
                // On repeat calls the downloader, cache and disk path arguments are ignored; only
                // the two capacities reach the existing cache.
                updateCapacity(cacheMemoryCapacity, cacheDiskCapacity)
            }
        }

    }

    @JvmField
    val handleProtocolMap: MutableMap<String, IResourceHandle> = HashMap<String, IResourceHandle>()
    lateinit var resourceCache: IResourceCache
    lateinit var resourceDownloader: IResourceDownloader

    init {
        // A supplied cache is used as given. Otherwise a ManifestResourceCache is built on the
        // application context with the passed capacities and path.
        this.resourceCache = resourceCache ?: ManifestResourceCache(context.applicationContext, cacheMemoryCapacity, cacheDiskCapacity, cacheDiskPath)
        this.resourceDownloader = resourceDownloader ?: ManifestResourceDownload()
        addDefaultHandle()
    }

    private fun addDefaultHandle() {
        // The key is the simple class name, so getHandle("ManifestResourceHandle") returns this
        // default entry.
        val key: String = ManifestResourceHandle::class.java.simpleName
        handleProtocolMap[key] = ManifestResourceHandle()
    }

    fun addResourceHandles(handles: Map<String, IResourceHandle>?) {
        // Keys already present, including the default handle's key, are overwritten. A null map
        // throws NullPointerException here.
        handleProtocolMap.putAll(handles!!)
    }

    /**
     * Returns null when nothing is registered under className.
     */
    fun getHandle(className: String): IResourceHandle? {
        return handleProtocolMap[className]
    }

    /**
     * The JvmName keeps this method from clashing on the JVM with the getter generated for the
     * resourceCache property.
     */
    @JvmName("getResourceCache1")
    fun getResourceCache(): IResourceCache {
        return resourceCache
    }

    @JvmName("getResourceDownloader1")
    fun getResourceDownloader(): IResourceDownloader {
        return resourceDownloader
    }

    fun getResourceType(url: String?): ResourceType {
        return ResourceTypeResolver.getResourceType(url)
    }

    /**
     * Removing the default key leaves no ManifestResourceHandle in the map until one is added
     * again.
     */
    fun removeResourceHandle(name: String) {
        handleProtocolMap.remove(name)
    }

    @JvmName("setResourceCache1")
    fun setResourceCache(resourceCache: IResourceCache) {
        this.resourceCache = resourceCache
    }

    @JvmName("setResourceDownloader1")
    fun setResourceDownloader(resourceDownloader: IResourceDownloader) {
        this.resourceDownloader = resourceDownloader
    }

    fun updateConfig(globalConfig: GlobalConfig) {
        GlobalConfigHolder.setConfig(globalConfig)
    }
}
