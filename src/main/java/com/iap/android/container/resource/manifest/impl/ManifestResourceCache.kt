/*
 * Caches web responses in two tiers: an in-memory LruCache keyed by URL, and a DiskLruCache keyed
 * by the MD5 of that URL. Each entry holds the body bytes at index 0 and a Java-serialized
 * CachedResponse header record at index 1. saveResource writes both tiers and records the URL in
 * currentResourceUrls; for main documents it also stores the manifest version in urlVersionMap.
 * Reads try memory first, then disk, copy disk hits into memory, and apply a Date/max-age expiry
 * check that main documents skip. A miss drops the URL from both tracking collections and persists
 * them. setup restores those collections from SharedPreferences, and
 * syncSharedPreferenceCurrentResourceUrls writes them back.
 */
package com.iap.android.container.resource.manifest.impl

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.LruCache
import android.webkit.WebResourceResponse

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.util.FileUtil
import com.iap.android.container.resource.util.ResourceTypeResolver
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.manifest.model.ResourceResponseContent
import com.iap.android.container.resource.model.CachedResponse
import com.iap.android.container.resource.model.ManifestConfig
import com.iap.android.container.resource.protocol.IResourceCache
import com.iap.android.container.resource.reader.DiskLruCache
import com.iap.android.container.resource.reader.closeQuietly
import com.iap.android.container.resource.reader.deleteContents
import com.iap.android.container.resource.utils.ResourceType

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

import org.json.JSONObject

internal class ManifestResourceCache(
    context: Context, cacheMemoryCapacity: Int?, cacheDiskCapacity: Int?, cacheDiskPath: String?
) : IResourceCache {
    /**
     * Mutable copies of the constructor arguments, so init can replace a null or non-positive
     * value with a default before building the caches.
     */
    private var memoryCacheCapacity = cacheMemoryCapacity
    private var diskCacheCapacity = cacheDiskCapacity
    private var diskCachePath = cacheDiskPath

    companion object {
        /**
         * Name of the SharedPreferences file and the keys under which the URL set and the
         * URL-to-version map are persisted as a string set and a JSON string.
         */
        private const val SHARED_PREFERENCES_KEY = "sp_manifest_resource_cache"
        private const val KEY_CURRENT_RESOURCE_URLS = "manifest_cached_resource_urls"
        private const val KEY_URL_VERSION_MAP = "manifest_url_version_map"
    }

    private lateinit var diskLruCache: DiskLruCache
    private val TAG = ManifestResourceCache::class.java.simpleName

    /**
     * Case-sensitive suffixes that mark a URL as a main document once its query and fragment are
     * removed; setup can replace them.
     */
    var mainDocumentTypes: List<String> = listOf(".html")
    /**
     * Every save appends, so a URL saved twice appears twice until a sync and a later setup
     * collapse it through the string set; remove drops one occurrence.
     */
    val currentResourceUrls = ConcurrentLinkedQueue<String>()

    /**
     * 缓存主文档的版本号
     * Key：主文档的Url
     * Value：主文档的manifest版本号
     */
    private val urlVersionMap = mutableMapOf<String, String>()
    private var memoryCache: LruCache<String, Array<ByteArray>>

    private val sharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
    }
    private var context: Context = context

    init {
        // A missing or non-positive capacity falls back to 20971520, which is measured in bytes
        // because sizeOf counts bytes.
        if (memoryCacheCapacity == null || memoryCacheCapacity!! <= 0) {
            memoryCacheCapacity = 20971520
        }
        Logger.d(TAG, "MemoryLruCache cacheMemoryCapacity = $memoryCacheCapacity")
        memoryCache = object : LruCache<String, Array<ByteArray>>(memoryCacheCapacity!!) {
            // Returning null means a miss in get yields null instead of creating an entry.
            override fun create(key: String?): Array<ByteArray>? {
                return null
            }

            override fun entryRemoved(
                evicted: Boolean,
                key: String?,
                oldValue: Array<ByteArray>?,
                newValue: Array<ByteArray>?
            ) {

            }

            // Weight of an entry is the total length of its arrays, e.g. a 1000-byte body plus a
            // 300-byte header record counts as 1300 toward the capacity.
            override fun sizeOf(key: String?, value: Array<ByteArray>?): Int {
                var size = 0
                if (value != null) {
                    for (b in value) {
                        size += b.size
                    }
                }

                return (size)
            }
        }
        if (diskCacheCapacity == null || diskCacheCapacity!! <= 0) {
            diskCacheCapacity = 52428800
        }
        // With no configured path, entries live in an IAP_MANIFEST directory under the app files
        // directory; mkdir creates only that one level.
        if (TextUtils.isEmpty(diskCachePath)) {
            val filesDir = context.filesDir
            var cachePath = File(filesDir, "IAP_MANIFEST")
            if (!cachePath.exists()) {
                cachePath.mkdir()
            }
            diskCachePath = cachePath.absolutePath
        }
        try {
            // Two values per entry, matching the output indices 0 and 1 written in putResource and
            // the sources read in getResourcePair.
            val options = DiskLruCache.open(
                File(diskCachePath!!),
                1,
                2,
                diskCacheCapacity!!.toLong()
            )
            diskLruCache = options
        } catch (e: Throwable) {
            Logger.e(TAG, "init error", e)
        }
    }

    fun getCurrentDiskUsage(): Long {
        return diskLruCache.size()
    }

    fun getCurrentMemoryUsage(): Int {
        return memoryCache.size()
    }

    fun getDiskCapacity(): Long {
        return diskLruCache.maxSize
    }

    fun getManifestVersionByUrl(mainDocUrl: String): String? {
        return urlVersionMap[acquireUrlWithoutQuery(mainDocUrl)]
    }

    fun getMemoryCapacity(): Int {
        return memoryCache.maxSize()
    }

    override fun getResource(url: String?): WebResourceResponse? {
        return getResource(url, false)
    }

    /**
     * Builds a new WebResourceResponse over a fresh stream on every call, so each caller can read
     * the cached bytes once; missing statusCode or reasonPhrase in the stored record throws at the
     * !! operators.
     */
    override fun getResourceContent(url: String?, skipCacheExpiredCheck: Boolean): ResourceResponseContent? {
        val resourcePair = getResourcePair(url, skipCacheExpiredCheck)
        val response = resourcePair?.let {
            val cachedResponse = it.first
            val contentType = cachedResponse.mimeType
            val encoding = cachedResponse.contentEncoding
            val statusCode = cachedResponse.statusCode!!
            val reasonPhrase = cachedResponse.reasonPhrase!!
            val responseHeaders = cachedResponse.headers
            val contentData = it.second
            val resourceStream = ByteArrayInputStream(contentData)
            val webResponse = WebResourceResponse(
                contentType,
                encoding,
                statusCode,
                reasonPhrase,
                responseHeaders,
                resourceStream
            )
            return@let ResourceResponseContent(webResponse, cachedResponse.renderMode)
        }
        return response
    }

    /**
     * True only when the requested version is non-empty, equals the stored version and the
     * document can still be read. A main document saved without a manifest stores "", so it never
     * matches. The getResource call has a side effect: a miss forgets the URL and persists the
     * tracking data.
     */
    override fun isMainDocumentExistSame(needDownloadManifestVersion: String, mainDocHtmlUrl: String): Boolean {
        val existedManifestVersion = urlVersionMap[mainDocHtmlUrl]
        val isMainDocResourceExist = getResource(mainDocHtmlUrl) != null
        Logger.d(TAG, "isMainDocumentExistSame,existedManifestVersion: $existedManifestVersion," +
                "needDownloadManifestVersion: $needDownloadManifestVersion," +
                "isMainDocResourceExist: $isMainDocResourceExist"
        )
        return needDownloadManifestVersion.isNotEmpty() &&
                existedManifestVersion == needDownloadManifestVersion && isMainDocResourceExist
    }


    override fun isMainDocumentType(url: String?): Boolean {
        val freeUrlStr = acquireUrlWithoutQuery(url)
        return mainDocumentTypes.any {
            freeUrlStr?.endsWith(it) == true
        }
    }

    /**
     * Synchronized with removeResource and putResource on this instance, so a clear cannot
     * interleave with a write to the same caches.
     */
    @Synchronized
    override fun removeAllResources() {
        memoryCache.evictAll()
        try {
            // Deletes the files directly, then resets the cache's own byte count and entry table
            // so its bookkeeping matches the now empty directory.
            deleteContents(diskLruCache.directory)
            diskLruCache.usedBytes = 0L
            diskLruCache.lruEntries.clear()
            currentResourceUrls.clear()
            urlVersionMap.clear()
            // Clears the whole preferences file, including both persisted keys, so a later setup
            // restores nothing.
            sharedPreferences.edit().clear().apply()
            Logger.d(TAG, "removeAllResources, delete all local resource finish")
        } catch (e: Throwable) {
            Logger.e(TAG, "removeAllResources error", e)
        }
    }

    @Synchronized
    override fun removeResource(url: String?) {
        // The memory entry is keyed by the raw URL and the disk entry by its MD5, matching the
        // keys putResource wrote.
        if (url.isNullOrEmpty()) return
        memoryCache.remove(url)
        val urlKey = FileUtil.md5(url)
        try {
            val success = diskLruCache.remove(urlKey)
            Logger.d(TAG, "removeResource delete local resource success: $success, url: $url, mapping to urlKey = $urlKey")
            // Only updates the in-memory tracking collections; persisting them is left to the
            // caller, as removeResource(ResourceType) does after its loop.
            forgetResource(url)
        } catch (e: Throwable) {
            Logger.e(TAG, "removeResource error", e)
        }
    }

    override fun saveResource(url: String, response: WebResourceResponse?, manifestConfig: ManifestConfig?, renderMode: String?) {
        // The URL is recorded below even when putResource stores nothing for a null response or
        // empty data; a later lookup miss removes it again.
        putResource(url, response, renderMode ?: "default")

        val version = manifestConfig?.version
        currentResourceUrls.add(url)
        if (isMainDocumentType(url)) {
            // Without a manifest config the version is stored as "", which isMainDocumentExistSame
            // treats as never matching.
            urlVersionMap[url] = version ?: ""
        }
        Logger.d(TAG, "saveResource, url: $url, manifestVersion: ${manifestConfig?.version}")
    }

    override fun setup(mainDocumentTypes: List<String>?) {
        // A null list keeps the current suffixes, which start as .html.
        if (mainDocumentTypes != null) {
            this.mainDocumentTypes = mainDocumentTypes
        }
        try {
            val currentResourceUrlsStr = sharedPreferences.getStringSet(KEY_CURRENT_RESOURCE_URLS, null)
            if (currentResourceUrlsStr != null) {
                currentResourceUrls.clear()
                currentResourceUrls.addAll(currentResourceUrlsStr)
            }

            val urlVersionMapStr = sharedPreferences.getString(KEY_URL_VERSION_MAP, null)
            if(urlVersionMapStr != null) {
                // The map is cleared before parsing, so malformed JSON leaves it empty after the
                // exception is logged.
                urlVersionMap.clear()
                val jsonObject = JSONObject(urlVersionMapStr)
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val value = jsonObject.getString(key)
                    urlVersionMap[key] = value
                }
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "setupH5Quick error", e)
        }
    }

    override fun syncSharedPreferenceCurrentResourceUrls() {
        try {
            sharedPreferences.edit().run {
                // Persists a snapshot set, so duplicate queue entries are stored once.
                putStringSet(KEY_CURRENT_RESOURCE_URLS, currentResourceUrls.toHashSet())
                apply()
            }
            // 将 Map<String, String> 转换为 JSONObject
            val jsonObject = JSONObject(urlVersionMap.toMap())
            sharedPreferences.edit().run {
                putString(KEY_URL_VERSION_MAP, jsonObject.toString())
                apply()
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "saveManifestVersionMapForUrls error", e)
        }
    }

    override fun updateDiskCacheCapacity(cacheDiskCapacity: Int?) {
        // Null or non-positive values are ignored and the current limit stays.
        if (cacheDiskCapacity != null && cacheDiskCapacity > 0) {
            diskLruCache.maxSize = cacheDiskCapacity.toLong()
        }
    }

    override fun updateMemoryCacheCapacity(cacheMemoryCapacity: Int?) {
        if (cacheMemoryCapacity != null && cacheMemoryCapacity > 0) {
            // LruCache.resize trims entries at once if the new limit is below the current size.
            memoryCache.resize(cacheMemoryCapacity)
        }
    }

    private fun getResourcePair(url: String?, skipCacheExpiredCheck: Boolean): Pair<CachedResponse, ByteArray>? {
        if (url.isNullOrEmpty()) return null

        // 对主文档去除url上query的影响，其他资源则按原始url读取
        val freeUrl = if (isMainDocumentType(url)) acquireUrlWithoutQuery(url) ?: url else url

        val memoryContentEntry = memoryCache.get(freeUrl)

        if (memoryContentEntry != null) {
            val contentData = memoryContentEntry[0]
            val headerData = memoryContentEntry[1]

            val headerDataStream = ByteArrayInputStream(headerData)
            // A memory hit that fails to deserialize, or that has expired, falls through to the
            // disk lookup instead of returning.
            val response = FileUtil.deserialize(headerDataStream) as CachedResponse?
            if (response != null && (skipCacheExpiredCheck || !isCacheExpired(freeUrl, response.headers))) {
                return Pair(response, contentData)
            }
        }

        // The disk key is the MD5 of the same key used for memory, so both tiers stay aligned for
        // one URL.
        val diskUrlKey = FileUtil.md5(freeUrl)
        Logger.d(TAG, "start getResource from cache, url = $freeUrl, mapping to urlKey = $diskUrlKey")
        var isSuccess = false
        try {
            val diskContentEntry = diskLruCache.get(diskUrlKey)
            if (diskContentEntry == null) {
                return null
            }

            val sources = diskContentEntry.sources
            val contentData = FileUtil.readBytes(sources[0], false)
            val headerData = FileUtil.readBytes(sources[1], false)
            // A null header read throws here; the catch below turns it into a miss.
            val headerDataStream = ByteArrayInputStream(headerData!!)
            val response = FileUtil.deserialize(headerDataStream) as CachedResponse?

            if (contentData != null && contentData.isNotEmpty() && headerData.isNotEmpty() && response != null &&
                (skipCacheExpiredCheck || !isCacheExpired(freeUrl, response.headers))) {
                // A valid disk hit is copied into memory under the same key, so the next read
                // skips the disk.
                val data = arrayOf(contentData, headerData)
                memoryCache.put(freeUrl, data)
                isSuccess = true
                return Pair(response, contentData)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "getResource error", e)
        }

        // Reached on a disk miss, an exception, empty data or an expired entry. The URL as passed
        // in, not the query-free key, is dropped from tracking, and the change is persisted at
        // once.
        if (!isSuccess) {
            forgetResource(url)
            syncSharedPreferenceCurrentResourceUrls()
        }
        return null
    }

    /**
     * Same lookup as getResourceContent, but it returns the bare WebResourceResponse without the
     * render mode.
     */
    override fun getResource(url: String?, skipCacheExpiredCheck: Boolean): WebResourceResponse? {
        val resourcePair = getResourcePair(url, skipCacheExpiredCheck)
        val response = resourcePair?.let {
            val cachedResponse = it.first
            val contentType = cachedResponse.mimeType
            val encoding = cachedResponse.contentEncoding
            val statusCode = cachedResponse.statusCode!!
            val reasonPhrase = cachedResponse.reasonPhrase!!
            val responseHeaders = cachedResponse.headers
            val contentData = it.second
            val resourceStream = ByteArrayInputStream(contentData)
            val webResponse = WebResourceResponse(
                contentType,
                encoding,
                statusCode,
                reasonPhrase,
                responseHeaders,
                resourceStream
            )
            return webResponse
        }
        return response
    }


    override fun removeResource(resourceType: ResourceType) {
        // Iterates over a snapshot because removeResource changes the queue during the loop.
        val urls = currentResourceUrls.toList()
        for (url in urls) {
            val isMatchedRequest = when (resourceType) {
                // 删除所有主文档
                ResourceType.MAIN_DOC -> ResourceManager.getInstance().resourceCache.isMainDocumentType(url)
                // 删除webAssets
                ResourceType.WEB_ASSETS -> ResourceTypeResolver.isWebAssets(url)
                else -> false
            }
            if (isMatchedRequest) {
                removeResource(url)
                Logger.d(TAG, "remove resource, url: $url, type: $resourceType, removed.")
            } else {
                Logger.d(TAG, "remove resource, url: $url, type: $resourceType, ignore.")
            }
        }
        // Persists once after the loop instead of once for each removed URL.
        syncSharedPreferenceCurrentResourceUrls()
    }

    @Synchronized
    private fun putResource(url: String, response: WebResourceResponse?, renderMode: String) {
        // The record stores the render mode next to the status, headers and encoding, so
        // getResourceContent can return it with the response.
        if (TextUtils.isEmpty(url) || response == null) return
        val mimeType = response.mimeType
        val encoding = response.encoding
        val headers = response.responseHeaders
        val statusCode = response.statusCode
        val reasonPhrase = response.reasonPhrase
        val contentBytes = FileUtil.readBytes(response.data, true)
        val responseData = CachedResponse(mimeType, encoding, headers, statusCode, reasonPhrase, renderMode)
        val responseBytes = serialize(responseData)
        // An empty body or a header record that fails to serialize stores nothing in either tier.
        if (contentBytes == null || contentBytes.isEmpty() ||
            responseBytes == null || responseBytes.isEmpty()) return
        val memoryContentEntry = arrayOf(contentBytes, responseBytes)
        // Memory is filled before the disk write, so a failed disk write still leaves the entry
        // readable until it is evicted.
        memoryCache.put(url, memoryContentEntry)

        var contentSteam: OutputStream? = null
        var responseStream: OutputStream? = null

        try {
            val urlKey = FileUtil.md5(url)
            val editor = diskLruCache.edit(urlKey, -1L)
            contentSteam = editor.newOutputStream(0)
            contentSteam.write(contentBytes)
            responseStream = editor.newOutputStream(1)
            responseStream.write(responseBytes)
            // On a write error the edit is completed as failed, and the key is then removed so no
            // partial entry stays on disk.
            if (editor.hasErrors) {
                diskLruCache.completeEdit(editor, false)
                diskLruCache.remove(editor.entry.key)
            } else {
                diskLruCache.completeEdit(editor, true)
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "saveResource error", e)
        } finally {
            closeQuietly(contentSteam)
            closeQuietly(responseStream)
        }
    }

    private fun forgetResource(url: String) {
        currentResourceUrls.remove(url)
        if (isMainDocumentType(url)) {
            urlVersionMap.remove(url)
        }
    }

    /**
     * Cache-Control 字段，表示缓存的过期时间，比如 Cache-Control: max-age=3600
     * Date 字段，表示资源的生成时间，比如 Date: Tue, 15 Nov 2022 08:12:31 GMT
     */
    private fun isCacheExpired(url: String?, headers: Map<String, String>?): Boolean {
        // Main documents never expire here; their freshness is managed through manifest versions.
        if (isMainDocumentType(url)) return false
        if (headers == null) { return true }
        // Header names are lower-cased so Cache-Control and cache-control are found the same way.
        val lowerCaseHeaders = mutableMapOf<String, String>()
        headers.forEach { (key, value) ->
            val lowerCaseKey = key.lowercase(Locale.ROOT)
            lowerCaseHeaders[lowerCaseKey] = value
        }

        val cacheControlStr = lowerCaseHeaders["cache-control"]
        val dateStr = lowerCaseHeaders["date"]

        try {
            // 解析 Date 字段，可能为空
            val dateTimeStamp = dateStr?.let {
                // Expects the RFC 1123 form shown above; any other format throws, and the catch
                // below reports the entry as expired.
                val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                val parseDateTime = formatter.parse(it)
                parseDateTime?.time
            }

            // 定义正则表达式，用于匹配 max-age
            val maxAgeRegex = Regex("max-age=(\\d+)")
            val maxAgeMatch = cacheControlStr?.let { maxAgeRegex.find(it) }

            // 解析 max-age，可能为空
            val maxAge = maxAgeMatch?.value?.replace("max-age=", "")?.toLong()

            // A response without both a parseable Date and a max-age is always treated as expired,
            // so it is never served from cache.
            if (dateTimeStamp == null || maxAge == null) {
                return true
            }

            // With Date parsed to T milliseconds and max-age=3600, the entry is fresh until T +
            // 3,600,000 ms.
            return System.currentTimeMillis() > (dateTimeStamp + maxAge * 1000)
        } catch (e: Throwable) {
            Logger.e(TAG, "isCacheResourceExpired error", e)
        }
        return true
    }

    // Drops query and fragment; on failure the url is returned unchanged.
    private fun acquireUrlWithoutQuery(url: String?): String? {
        return try {
            Uri.parse(url).buildUpon().query(null).fragment(null).build().toString()
        } catch (e: Throwable) {
            Logger.e("StringUtil", "acquireUrlWithoutQuery error", e)
            url
        }
    }

    // Java-serializes the object; returns null if writing fails.
    private fun serialize(value: Any): ByteArray? {
        var bytes: ByteArray? = null
        try {
            val byteStream = ByteArrayOutputStream()
            val objectStream = ObjectOutputStream(byteStream)
            // A non-serializable value throws NotSerializableException, an IOException, so the
            // result is null.
            objectStream.writeObject(value)
            // The bytes are taken before closing, so a failure to close only logs a warning and
            // still returns the data.
            bytes = byteStream.toByteArray()
            try {
                byteStream.close()
            } catch (e: IOException) {
                Logger.w("FileUtil", "Take it easy, just cannot close stream:${e.message}")
            }
            try {
                objectStream.close()
            } catch (e: IOException) {
                Logger.w("FileUtil", "Take it easy, just cannot close stream:${e.message}")
            }
        } catch (e: IOException) {
            Logger.e("FileUtil", "object2Byte error, error = $e")
        }
        return bytes
    }
}
