/*
 * Serves cached web resources to a WebView and fills that cache by downloading manifest files and
 * the resources they list. A ManifestPreloadConfig is set through updateConfig or
 * manifestPreload(config); manifestPreload() checks its switches and the shared download state,
 * then preloadInBackground runs doManifestPreload on a coroutine. That turns page URLs into
 * manifest URLs, downloads each one, parses it into a ManifestConfig2 kept in manifestConfigMap,
 * and downloads its sync and async resource lists into the cache through assembleAndCacheResponse.
 * getResourceContent reads entries back, applying the config's ignore rules. App foreground and
 * background events re-run the preload through onFireMoment, and registered observers receive load
 * start, finish, error and per-manifest completion events.
 */
package com.iap.android.container.resource.manifest.impl

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebResourceResponse
import androidx.annotation.WorkerThread
import androidx.lifecycle.Lifecycle
import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.core.AppLifecycleRegistry
import com.iap.android.container.resource.core.GlobalConfigHolder
import com.iap.android.container.resource.model.ManifestConfig2
import com.iap.android.container.resource.util.FileUtil
import com.iap.android.container.resource.util.ResourceTypeResolver
import com.iap.android.container.resource.util.SystemVariableReplacer
import com.iap.android.container.resource.http.model.HttpResponse
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.manifest.IManifestResourceObserver
import com.iap.android.container.resource.manifest.ManifestResourceDowngrade
import com.iap.android.container.resource.manifest.model.BuildInFireMoment
import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig
import com.iap.android.container.resource.manifest.model.RemoteQuickType
import com.iap.android.container.resource.manifest.model.ResourceResponseContent
import com.iap.android.container.resource.protocol.IResourceCache
import com.iap.android.container.resource.protocol.IResourceDownLoaderCallback
import com.iap.android.container.resource.protocol.IResourceDownloader
import com.iap.android.container.resource.protocol.IResourceHandle
import com.iap.android.container.resource.utils.ResourceType
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements IResourceHandle; its cache and downloader both come lazily from the ResourceManager
 * singleton.
 */
class ManifestResourceHandle() : IResourceHandle {

    /**
     * Stores instanceTag, which selects the ResourceDownloadStateManager instance and appears in
     * the log tag; the primary constructor leaves it null.
     */
    constructor(instanceTag: String) : this() {
        this.instanceTag = instanceTag
    }

    private val resourceCacheLazy = lazy { ResourceManager.getInstance().resourceCache }

    private val resourceDownloaderLazy = lazy { ResourceManager.getInstance().resourceDownloader }

    /**
     * Built on first use, so the tag keeps whatever instanceTag held at that moment; a null tag
     * gives empty brackets.
     */
    private val logTagLazy = lazy { "ManifestResourceHandle[${instanceTag ?: ""}]" }

    private val resourceCache: IResourceCache
        get() {
            return resourceCacheLazy.value
        }

    private val resourceDownloader: IResourceDownloader
        get() {
            return resourceDownloaderLazy.value
        }

    private val logTag: String
        get() {
            return logTagLazy.value
        }

    /**
     * Passed unchanged, null included, to every ResourceDownloadStateManager.getInstance call in
     * this class.
     */
    private var instanceTag: String? = null

    /**
     * Written only by updateConfig; while it is null, enabledInManifestPreloadConfig answers true
     * but manifestPreload() and onFireMoment do nothing.
     */
    var currentConfig: ManifestPreloadConfig? = null
        private set

    private var preloadUrls: List<String>? = null

    /**
     * Starts true, so the first ON_START after construction is swallowed; every later ON_START
     * fires AppInActive.
     */
    private var skipNextForeground = true

    /**
     * A CopyOnWriteArrayList lets downloader callbacks iterate it while registerObserver or
     * unRegisterObserver change it, without ConcurrentModificationException.
     */
    var observers: MutableList<IManifestResourceObserver> = CopyOnWriteArrayList()

    /**
     * Keyed by the manifest URL actually downloaded (the one carrying the manifest.json suffix); a
     * later parse of the same URL overwrites its entry, and nothing in this class removes entries.
     */
    private val manifestConfigMap = ConcurrentHashMap<String, ManifestConfig2>()

    /**
     * ON_START maps to the AppInActive fire moment and ON_STOP to AppInBackground; all other
     * lifecycle events are ignored.
     */
    init {
        AppLifecycleRegistry.addListener {
            when (it) {
                Lifecycle.Event.ON_START -> {
                    if (skipNextForeground) {
                        skipNextForeground = false
                        return@addListener
                    }
                    //进入前台
                    Logger.d(logTag, "AppLifecycle, App is in the foreground")
                    // onFireMoment would also return on a null config; this check adds the log
                    // line.
                    if (currentConfig == null) {
                        Logger.w(logTag, "currentConfig is null, skip")
                        return@addListener
                    }
                    onFireMoment(BuildInFireMoment.AppInActive)
                }
                Lifecycle.Event.ON_STOP -> {
                    //发送到后台
                    Logger.d(logTag, "AppLifecycle, App is in the background")
                    if (currentConfig == null) {
                        Logger.w(logTag, "currentConfig is null, skip")
                        return@addListener
                    }
                    onFireMoment(BuildInFireMoment.AppInBackground)
                }
                else -> {}
            }
        }
    }

    /**
     * Answers true when no config exists, and false when the config is disabled or the url is null
     * or empty. Otherwise the url matches if it equals a configured manifest URL after both go
     * through acquireUrlWithoutQuery, or, when the global enableLinkPages flag is true, if it
     * appears in the linkPages of any manifest downloaded so far.
     */
    fun enabledInManifestPreloadConfig(url: String?): Boolean {
        val config = currentConfig

        if (config == null) {
            //没有配置的情况下，默认开启
            return true
        }

        if (!config.enable || url.isNullOrEmpty()) {
            //如果开关没有开，则不走离线化逻辑
            return false
        }

        val pureUrl = url.acquireUrlWithoutQuery()

        config.manifestURLs?.let { manifestUrls ->
            val cleanUrls = manifestUrls.map { it.acquireUrlWithoutQuery() }
            if (cleanUrls.contains(pureUrl)) {
                return true
            }
        }

        val globalConfig = GlobalConfigHolder.getConfig()
        val enableLinkPages = globalConfig.enableLinkPages
        Logger.d(logTag, "global config enableLinkPages: $enableLinkPages")
        if (enableLinkPages == true) {
            // A snapshot of the concurrent map; linkPages entries are compared exactly against
            // pureUrl without being passed through acquireUrlWithoutQuery themselves.
            val currentEntryPageConfigs = manifestConfigMap.toMap().values
            //所有入口页面 URL 列表
            val allLinkPagesConfig = currentEntryPageConfigs.mapNotNull { it.linkPages }
            if (allLinkPagesConfig.flatten().contains(pureUrl)) {
                return true
            }
        }

        return false
    }

    /**
     * Counts distinct manifest URLs parsed successfully; downloading the same manifest again does
     * not raise the count.
     */
    fun getManifestDownloadedCount(): Int {
        return manifestConfigMap.toMap().keys.size
    }

    /**
     * NONE when there is no config or the config carries no type.
     */
    fun getRemoteQuickType(): RemoteQuickType {
        return currentConfig?.remoteQuickType ?: RemoteQuickType.NONE
    }

    /**
     * Null whenever getResourceContent yields null, including every case the ignore rules reject.
     */
    override fun getResource(url: String?): WebResourceResponse? {
        val responseContent = getResourceContent(url)
        return responseContent?.response
    }

    /**
     * The lookup key depends on the resource type. MANIFEST and MAIN_DOC URLs go through
     * acquireUrlWithoutQuery first, WEB_ASSETS keep their full URL, and any other type is only
     * logged and then looked up unchanged. Ignore rules apply only while a config is set.
     */
    override fun getResourceContent(url: String?): ResourceResponseContent? {
        if (url == null || TextUtils.isEmpty(url)) {
            return null
        }

        var finUrl = url

        val resourceType = ResourceTypeResolver.getResourceType(finUrl)
        if (resourceType == ResourceType.MANIFEST) {
            finUrl = finUrl.acquireUrlWithoutQuery()
        } else if (resourceType == ResourceType.MAIN_DOC) {
            finUrl = finUrl.acquireUrlWithoutQuery()
            // ignoreAllMainDocConfig rejects every main document before the per-URL list is
            // consulted.
            currentConfig?.let { config ->
                if (config.ignoreAllMainDocConfig()) {
                    Logger.d(logTag, "all mainDoc cache ignored by config, mainDocUrl: $finUrl")
                    return null
                }
            }

            // allIgnoreCacheURLs is compared with the trimmed main-doc URL here, but with the
            // untrimmed web-asset URL in the WEB_ASSETS branch.
            currentConfig?.let { config ->
                val mainDocUrls = config.allIgnoreCacheURLs
                if (mainDocUrls != null && mainDocUrls.contains(finUrl)) {
                    Logger.d(logTag, "current mainDoc cache ignored by config, mainDocUrl: $finUrl")
                    return null
                }
            }
        } else if (resourceType == ResourceType.WEB_ASSETS) {
            currentConfig?.let { config ->
                if (config.ignoreAllWebAssetsConfig()) {
                    Logger.d(logTag, "ignore all webAssets cache ignored by config, webAssets: $finUrl")
                    return null
                }
            }

            currentConfig?.let { config ->
                val webAssetsUrls = config.allIgnoreCacheURLs
                if (webAssetsUrls != null && webAssetsUrls.contains(finUrl)) {
                    Logger.d(logTag, "ignore current webAssets cache ignored by config, webAssets: $finUrl")
                    return null
                }
            }
        } else {
            Logger.w(logTag, "unexpected resource type: $resourceType, resource url $finUrl, no op")
        }

        // isManifest is evaluated on the final key and handed to the cache together with it.
        val requestUrlIsManifest = ResourceTypeResolver.isManifest(finUrl)
        return resourceCache.getResourceContent(finUrl, requestUrlIsManifest)
    }

    /**
     * Does nothing; preloading runs through the manifestPreload overloads or preloadWithLinkPages.
     */
    override fun preload() {
    }

    fun preloadWithLinkPages(pageUrl: String?) {
        if (!enabledInManifestPreloadConfig(pageUrl)) {
            return
        }
        var linkPages: List<String>? = null
        // The elvis branch only runs for a null pageUrl, which leaves currentPageUrl null so no
        // entry can match.
        val currentPageUrl = pageUrl?.acquireUrlWithoutQuery() ?: pageUrl
        //如果配置了 enableLinkPages，则分析入口文件
        val enableLinkPages = GlobalConfigHolder.getConfig().enableLinkPages
        if (enableLinkPages == true) {
            val currentEntryPageConfigs = manifestConfigMap.toMap().entries
            //查找 currentPageUrl 拦截的是哪个入口页面
            for (currentEntry in currentEntryPageConfigs) {
                val entryPageUrl = currentEntry.key
                // linkPages is reassigned on every iteration, so only the entry that breaks the
                // loop counts; a matching entry whose linkPages is empty still stops the loop, and
                // the check below then skips it.
                linkPages = if (!currentPageUrl.isNullOrEmpty() && entryPageUrl.startsWith(currentPageUrl)) {
                    currentEntry.value.linkPages
                } else {
                    null
                }
                //需要拦截的 URL列表
                if (linkPages != null) {
                    break
                }
            }
        } else {
            Logger.d(logTag, "global config enableLinkPages is false, skip")
        }

        if (!linkPages.isNullOrEmpty()) {
            Logger.d(logTag, "linkPages try start preload, urls: $linkPages")
            preloadInBackground(linkPages, true)
        } else {
            Logger.d(logTag, "linkPages is null in pageUrl: $pageUrl, skip")
        }
    }

    fun registerObserver(observer: IManifestResourceObserver?) {
        observer?.let {
            observers.add(it)
        }
    }

    fun unRegisterObserver(observer: IManifestResourceObserver?) {
        observer?.let {
            observers.remove(it)
        }
    }

    /**
     * This overload always appends the manifest suffix.
     */
    fun manifestPreload(urls: List<String>) {
        manifestPreload(urls, true)
    }

    /**
     * Replaces the config, then runs the gated preload below.
     */
    fun manifestPreload(config: ManifestPreloadConfig) {
        Logger.d(logTag, "manifestPreload start, config: $config")
        this.updateConfig(config)
        this.manifestPreload()
    }

    /**
     * Skips every check in manifestPreload() and starts the background download at once.
     */
    fun manifestPreload(
        urls: List<String>,
        needSuffix: Boolean,
    ) {
        preloadInBackground(urls, needSuffix)
    }

    /**
     * Only swaps the config and calls resourceCache.setup; no download starts, so
     * manifestPreload() has to follow, as manifestPreload(config) does.
     */
    fun updateConfig(config: ManifestPreloadConfig) {
        currentConfig = config
        // 更新最新的manifestUrl
        resourceCache.setup(preloadUrls)
    }

    /**
     * Returns early when there is no config, when it is disabled, when both main documents and web
     * assets are ignored, or while a download is in progress. Ignoring only one of the two kinds
     * still lets the preload run.
     */
    fun manifestPreload() {
        Logger.d(logTag, "currentConfig: $currentConfig")

        val config: ManifestPreloadConfig? = currentConfig
        if (config == null) {
            Logger.d(logTag, "currentConfig is null, skip all process")
            return
        }

        if (!config.enable) {
            Logger.d(logTag, "enable is false, skip all process")
            return
        }

        if (config.ignoreAllMainDocConfig() && config.ignoreAllWebAssetsConfig()) {
            // mainDoc,webAssets 必须都被忽略掉才会跳过
            return
        }

        // The state manager for this instanceTag is marked by this class at three levels:
        // manifests via updateState(url, true/false), sync lists via updateState(url, null,
        // true/false) and async lists via updateState(url, null, null, true/false). An in-progress
        // run therefore blocks a second one, such as one triggered by a foreground event.
        val isDownloading = ResourceDownloadStateManager.getInstance(instanceTag).isAnyResourceDownloading()
        if (isDownloading) {
            Logger.w(logTag, "downloading, skip current preload, urls: ${config.manifestURLs}")
            return
        }

        // A null manifestURLs becomes an empty list, which toManifestUrls turns into null, so
        // nothing downloads and no observer is called.
        val urls = config.manifestURLs ?: listOf()
        preloadInBackground(urls, true)
    }

    /**
     * Each call creates a new CoroutineScope on Dispatchers.Default, not tied to any lifecycle,
     * and returns immediately; the scope is not kept, so the work cannot be cancelled from here.
     */
    private fun preloadInBackground(
        urls: List<String>,
        needSuffix: Boolean,
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            doManifestPreload(urls, needSuffix)
        }
    }

    /**
     * Runs off the main thread. A null or empty final list ends the run silently. Each manifest is
     * marked as downloading before the downloader starts, and the mark is cleared in the fail or
     * success callback.
     */
    @WorkerThread
    private fun doManifestPreload(
        urls: List<String>?,
        needSuffix: Boolean,
    ) {
        Logger.d(logTag, "doManifestPreload urls: $urls")

        val finalManifestUrls = if (needSuffix) {
            toManifestUrls(urls)
        } else {
            urls
        }
        finalManifestUrls?.takeIf { it.isNotEmpty() }?.let { initManifests ->
            //更新状态：manifest 文件开始下载
            initManifests.forEach { url ->
                ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, true)

            }

            resourceDownloader.downLoadResourceFiles(initManifests, object : IResourceDownLoaderCallback {
                // Used only when the global enable304Cache flag is true and a cached copy with
                // status 200 and a body exists. The cached Last-Modified value becomes
                // If-Modified-Since and ETag becomes If-None-Match, with header names compared
                // case-insensitively.
                override fun beforeSingleResourceRequestSend(url: String, httpRequestHeaders: MutableMap<String, String>) {
                    // 已经开启了 304 缓存，校验是否有可用缓存，用在请求的 header 中
                    val enable304Cache = GlobalConfigHolder.getConfig().enable304Cache == true
                    if (!enable304Cache) {
                        //如果没有开启 304本地缓存能力，则此处不需要再添加 IF_MODIFY_SINCE 等参数
                        Logger.d(logTag, "304 cache is not enabled, skip assemble 304 request header")
                        return
                    }
                    val cachedResourceResponse = getResource(url)
                    if (cachedResourceResponse == null || cachedResourceResponse.statusCode != 200 || null == cachedResourceResponse.data) {
                        return
                    }

                    for (key in cachedResourceResponse.responseHeaders.keys) {
                        if (key.equals("Last-Modified", true)) {
                            val lastModified = cachedResourceResponse.responseHeaders[key] ?: ""
                            httpRequestHeaders["If-Modified-Since"] = lastModified
                        }
                        if (key.equals("ETag", true)) {
                            val eTag = cachedResourceResponse.responseHeaders[key] ?: ""
                            httpRequestHeaders["If-None-Match"] = eTag
                        }
                    }
                }

                override fun onFinish() {
                    //no op
                }

                // Clears the downloading mark first, so a later manifestPreload() is not blocked,
                // then sends each observer an error and a FAIL completion.
                override fun onSingleResourceFail(url: String) {
                    //更新状态：manifest 文件下载结束
                    ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, false)
                    observers.forEach {
                        it.onLoadError(url, "download manifest file error, url = $url")
                        it.onEachLoadComplete(url, ResourceTypeResolver.getResourceType(url), IManifestResourceObserver.CompleteType.FAIL)
                    }
                }

                // Returning false means a manifest is never skipped, even when a copy is already
                // cached.
                override fun onSingleResourceShouldInterceptor(url: String): Boolean {
                    //manifest文件不需要拦截，总是进行加载，才能做增量更新
                    return false
                }

                // Clears the downloading mark, optionally refreshes the cached manifest, parses
                // the body, notifies observers, stores the parsed config and starts the resource
                // downloads.
                override fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse) {
                    //更新状态：manifest 文件下载结束
                    ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, false)

                    // A missing body reports FAIL without onLoadError and stores nothing.
                    if (null == httpResponse.data) {
                        observers.forEach {
                            it.onEachLoadComplete(url, ResourceTypeResolver.getResourceType(url), IManifestResourceObserver.CompleteType.FAIL)
                        }
                        return
                    }

                    // With the 304 cache on, a 200 manifest is cached without cache-control
                    // override or manifest config. A 304 takes its body from the cached copy,
                    // refreshes that copy's validator headers and saves it again under "default".
                    // With the flag off, this callback does not write the manifest to the cache.
                    if (GlobalConfigHolder.getConfig().enable304Cache == true) {
                        if (httpResponse.statusCode != null && httpResponse.statusCode == 200) {
                            // 200 正常缓存
                            assembleAndCacheResponse(url, httpResponse, null, null)
                        } else if (httpResponse.statusCode == 304) {
                            // 304替换更新IWResource，rewrite 到文件
                            val originalResourceResponse = getResource(url)
                            // Reading consumes the cached stream, so its bytes go both into
                            // httpResponse.data, for parsing below, and into a fresh
                            // ByteArrayInputStream before saving.
                            val bytes = FileUtil.readBytes(originalResourceResponse?.data, true)
                            httpResponse.data = bytes
                            val httpResponseHeaders = httpResponse.headers
                            if (httpResponseHeaders != null) {
                                for (key in httpResponseHeaders.keys) {
                                    originalResourceResponse?.let { cached ->
                                        if (key.equals("Last-Modified", true)) {
                                            // Keys are written in lowercase to match the
                                            // lowercased headers that assembleAndCacheResponse
                                            // stores.
                                            cached.responseHeaders["Last-Modified".lowercase()] = httpResponseHeaders[key] ?: ""
                                        }
                                        if (key.equals("ETag", true)) {
                                            cached.responseHeaders["ETag".lowercase()] = httpResponseHeaders[key] ?: ""
                                        }
                                        if (key.equals("x-unio-manifest-version", true)) {
                                            cached.responseHeaders["x-unio-manifest-version".lowercase()] = httpResponseHeaders[key] ?: ""
                                        }
                                    }
                                }
                            }
                            originalResourceResponse?.data = ByteArrayInputStream(bytes)
                            resourceCache.saveResource(url, originalResourceResponse, null, "default")
                        }
                    }

                    // data was checked at the top of this callback; on the 304 path it now holds
                    // the bytes read from the cache.
                    val finContent = String(httpResponse.data!!, Charsets.UTF_8)
                    // A parse failure reports an error and FAIL, and the config is neither stored
                    // nor used for downloads.
                    val manifestConfig = ManifestConfig2.parse(finContent, httpResponse.headers)
                    if (null == manifestConfig) {
                        Logger.e(logTag, "manifestConfig is null, the row string = $finContent")
                        observers.forEach {
                            it.onLoadError(url, "parse manifestConfig error, url = $url")
                            it.onEachLoadComplete(url, ResourceTypeResolver.getResourceType(url), IManifestResourceObserver.CompleteType.FAIL)
                        }
                        return
                    }

                    // 发送加载完成相关事件
                    when (httpResponse.statusCode) {
                        // Only 200 and 304 produce a completion event; any other status parsed
                        // here sends none, yet its config is still stored and its resources
                        // fetched.
                        HttpURLConnection.HTTP_OK -> {
                            //200：RemoteHttp200
                            observers.forEach {
                                it.onEachLoadComplete(url, ResourceTypeResolver.getResourceType(url), IManifestResourceObserver.CompleteType.REMOTE_HTTP_200)
                            }
                        }
                        HttpURLConnection.HTTP_NOT_MODIFIED -> {
                            observers.forEach {
                                it.onEachLoadComplete(url, ResourceTypeResolver.getResourceType(url), IManifestResourceObserver.CompleteType.REMOTE_HTTP_304)
                            }
                        }
                        else -> {}
                    }

                    // 保存Manifest文件的具体内容
                    manifestConfigMap[url] = manifestConfig

                    // By now the config is in manifestConfigMap, so link-page lookups can use it.
                    // Its cacheControl later replaces the cache-control header of every resource
                    // it lists.
                    val resourceConfig = manifestConfig.resourceConfig
                    val standardCacheControl = resourceConfig?.cacheControl

                    // 降级 & 过滤未发生变化过的mainDoc
                    val syncUrls = filterUnchangedMainDocs(
                        filterByDowngradeConfig(resourceConfig?.syncUrls),
                        manifestConfig.baseUrl
                    )
                    // Async URLs pass only the downgrade filter; the unchanged-main-doc filter
                    // applies to the sync list alone.
                    val asyncUrls = filterByDowngradeConfig(resourceConfig?.asyncUrls)

                    Logger.d(logTag, "actually need download sync resource urls= $syncUrls")
                    Logger.d(logTag, "actually need download async resource urls= $asyncUrls")

                    // A list that is null after filtering skips its stage; the sync stage is
                    // started before the async one.
                    syncUrls?.let {
                        preloadSyncResources(url, it, standardCacheControl, manifestConfig)
                    }

                    asyncUrls?.let {
                        preloadAsyncResources(url, it, standardCacheControl, manifestConfig)
                    }
                }
            })
        }
    }

    /**
     * Marks the sync stage for this manifest, announces onLoadStart and relies on onFinish for
     * onLoadFinish. An empty list returns before either event, so observers see neither.
     */
    private fun preloadSyncResources(
        url: String,
        urls: List<String>,
        standardCacheControl: String?,
        manifestConfig: ManifestConfig2,
    ) {
        if (urls.isEmpty()) {
            Logger.d(logTag, "sync resources is empty, skip")
            return
        }
        ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, null, true)
        observers.forEach {
            it.onLoadStart(url)
        }
        resourceDownloader.downLoadResourceFiles(urls, object : IResourceDownLoaderCallback {
            // Main-document requests carry the manifest's header config after
            // replaceSystemVariables, and only while the global enableSSR flag is true.
            override fun beforeSingleResourceRequestSend(url: String, httpRequestHeaders: MutableMap<String, String>) {
                val resManager = ResourceManager.getInstance()
                if (resManager.resourceCache.isMainDocumentType(url)) {
                    //如果是mainDoc，则在发送请求前，将config中的headers字段作为请求头数据，用于支持SSR。
                    if (GlobalConfigHolder.getConfig().enableSSR == true) {
                        //重新拉取WebPage文件，要将下发的HTTP Header注入到请求中
                        manifestConfig.headerConfig?.headers?.let {
                            val httpHeaders = SystemVariableReplacer.replaceSystemVariables(it)
                            httpRequestHeaders.putAll(httpHeaders)
                        }
                    }
                }
            }

            // Here url is the manifest URL from the enclosing method, because onFinish has no url
            // parameter. Clearing the sync flag, persisting the current resource URLs and
            // notifying onLoadFinish all use that manifest URL.
            override fun onFinish() {
                ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, null, false)
                resourceCache.syncSharedPreferenceCurrentResourceUrls()
                // 通知外部，全部sync资源下载完成
                observers.forEach {
                    it.onLoadFinish(url)
                }
            }

            // Failures of single resources are logged only; observers are not told.
            override fun onSingleResourceFail(url: String) {
                Logger.d(logTag, "sync resource download failed, url=$url")
            }

            // Returning true skips the download. A main document that differs from the cached one
            // relative to the manifest's baseUrl is always fetched. Otherwise any cached copy
            // skips the fetch, so an already cached script is not requested again.
            override fun onSingleResourceShouldInterceptor(url: String): Boolean {
                val resManager = ResourceManager.getInstance()
                if (resManager.resourceCache.isMainDocumentType(url)) {
                    //mainDoc依据资源相对于manifest文件是否修改，确定是否进行更新: 存在资源且md5相同则跳过请求
                    if (!resourceCache.isMainDocumentExistSame(manifestConfig.baseUrl ?: "", url)) {
                        Logger.d(logTag, "sync resource is main document, still download, url=$url")
                        //mainDoc文件如果更新，必须下载！
                        return false
                    }
                }

                //在下载文件时，如果本地已经存在，则跳过下载
                val resource = resourceCache.getResource(url)
                val exist = resource != null
                if (exist) {
                    Logger.d(logTag, "sync resource existed, don't download, url=$url")
                }
                return exist
            }

            // Catching here keeps an exception from one resource, including one thrown by
            // WebResourceResponse for a bad status or reason, inside this callback instead of
            // letting it reach the downloader.
            override fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse) {
                try {
                    assembleAndCacheResponse(url, httpResponse, standardCacheControl, manifestConfig)
                } catch (e: Exception) {
                    Logger.e(logTag, "assembleAndCacheResponse error, url = $url", e)
                }
            }
        })
    }

    /**
     * Same download flow as the sync stage, but the state flag sits in the fourth position and no
     * observer events are sent.
     */
    private fun preloadAsyncResources(
        url: String,
        urls: List<String>,
        standardCacheControl: String?,
        manifestConfig: ManifestConfig2,
    ) {
        if (urls.isEmpty()) {
            Logger.d(logTag, "async resources is empty, skip")
            return
        }
        ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, null, null, true)
        //资源列表下载
        resourceDownloader.downLoadResourceFiles(urls, object : IResourceDownLoaderCallback {
            override fun onSingleResourceFail(url: String) {
                Logger.d(logTag, "async resource download failed, url=$url")
            }

            // Only existence is checked, so an asset already cached is never refetched by this
            // stage.
            override fun onSingleResourceShouldInterceptor(url: String): Boolean {
                //在下载文件时，如果本地已经存在，则跳过下载
                val resource = resourceCache.getResource(url)
                val exist = resource != null
                if (exist) {
                    Logger.d(logTag, "async resource existed, don't download, url=$url")
                }
                return exist
            }

            override fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse) {
                try {
                    assembleAndCacheResponse(url, httpResponse, standardCacheControl, manifestConfig)
                } catch (e: Exception) {
                    Logger.e(logTag, "assembleAndCacheResponse error, url = $url", e)
                }
            }

            override fun onFinish() {
                ResourceDownloadStateManager.getInstance(instanceTag).updateState(url, null, null, false)
                resourceCache.syncSharedPreferenceCurrentResourceUrls()
            }
        })
    }

    /**
     * Wraps the downloaded bytes in a WebResourceResponse and saves it. A response is dropped when
     * either the mime type or the encoding from parseContentType is empty. Header names are
     * lowercased, the manifest's cache-control overrides the server's, and the
     * x-unio-rendering-mode header is passed to the cache.
     */
    private fun assembleAndCacheResponse(
        requestUrl: String,
        httpResponse: HttpResponse,
        standardCacheControl: String?,
        manifestConfig: ManifestConfig2?,
    ) {
        val mimeTypeAndEncoding = FileUtil.parseContentType(httpResponse.headers)
        val mimeType = mimeTypeAndEncoding[0]
        val contentEncoding = mimeTypeAndEncoding[1]

        // 请求中并未包含 content-type,则跳过资源
        if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(contentEncoding)) {
            Logger.d(logTag, "the url: $requestUrl header's mimeType: $mimeType or contentEncoding: $contentEncoding is empty,skip")
            return
        }

        httpResponse.let { httpResponse ->
            // 将返回的 Data 设置到 WebResourceResponse 中
            val inputStream: InputStream = ByteArrayInputStream(httpResponse.data)

            val resourceResponse = WebResourceResponse(mimeType, contentEncoding, inputStream).apply {
                //下载完成后，将该requestUrl下的所有headers都放在此处，使用的业务方统一取出，不再那么耦合
                val allHeaderWithKeyLowerCase: MutableMap<String, String>? = httpResponse.headers?.mapKeys { it.key.lowercase() }?.toMutableMap()
                if (!TextUtils.isEmpty(standardCacheControl)) {
                    //复写cache-control
                    allHeaderWithKeyLowerCase?.set("cache-control", standardCacheControl!!)
                    Logger.d(logTag, "the url: $requestUrl has reset cache control from manifest.json, cacheControl: $standardCacheControl")
                }
                responseHeaders = allHeaderWithKeyLowerCase
            }

            val statusCode = httpResponse.statusCode
            val reasonPhrase = httpResponse.reasonPhrase
            // Both values must be present, otherwise 200 and "OK" are used; WebResourceResponse
            // rejects codes outside 100 to 599 and an empty reason phrase by throwing.
            if (statusCode != null && reasonPhrase != null) {
                resourceResponse.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase)
            } else {
                // 默认都是 200 和 OK
                resourceResponse.setStatusCodeAndReasonPhrase(200, "OK")
            }
            resourceCache.saveResource(requestUrl, resourceResponse, manifestConfig, resourceResponse.responseHeaders?.get("x-unio-rendering-mode"))
        }
    }

    /**
     * Removes URLs listed in the html or web-assets disable lists, every main document when html
     * disableAll is set, and every web asset when web-assets disableAll is set. With no
     * remove-cache config nothing is removed, and a null input stays null. For example,
     * [index.html, a.js] with only web-assets disableAll set, where a.js counts as a web asset,
     * becomes [index.html].
     */
    private fun filterByDowngradeConfig(urls: List<String>?): List<String>? {
        if (urls == null) {
            return null
        }
        return urls.filterNot {
            ManifestResourceDowngrade.getRemoveCacheConfig()?.htmlConfig?.disableURLs?.contains(it) == true
        }.filterNot {
            ManifestResourceDowngrade.getRemoveCacheConfig()?.webAssetsConfig?.disableURLs?.contains(it) == true
        }.filterNot {
            val disableAll = ManifestResourceDowngrade.getRemoveCacheConfig()?.htmlConfig?.disableAll == true
            disableAll && ResourceManager.getInstance().resourceCache.isMainDocumentType(it)
        }.filterNot {
            val disableAll = ManifestResourceDowngrade.getRemoveCacheConfig()?.webAssetsConfig?.disableAll == true
            disableAll && ResourceTypeResolver.isWebAssets(it)
        }
    }

    /**
     * Only the first URL is treated as the main-document candidate; it is dropped when it is a
     * main-document type and the cache reports the same document for baseUrl. For example,
     * [index.html, a.js] with an unchanged index.html becomes [a.js].
     */
    private fun filterUnchangedMainDocs(urls: List<String>?, baseUrl: String?): List<String>? {
        val mainDocUrl = urls?.firstOrNull()
        if (urls == null) {
            return null
        }
        return urls.filterNot {
            it == mainDocUrl && ResourceManager.getInstance().resourceCache.isMainDocumentType(it) && resourceCache.isMainDocumentExistSame(baseUrl ?: "", it)
        }
    }

    private fun toManifestUrls(urls: List<String>?): List<String>? {
        if (urls.isNullOrEmpty()) {
            return null
        }
        val initManifests = mutableListOf<String>()
        urls.forEach {
            // Empty entries are skipped without any observer event.
            if (TextUtils.isEmpty(it)) {
                return@forEach
            }
            try {
                val cleanUrl = it.acquireUrlWithoutQuery()
                // 过滤配置异常的url
                val path = URL(cleanUrl).path
                val fileName = path.substring(path.lastIndexOf('/') + 1)

                if (fileName.contains(".")) {
                    initManifests.add("$cleanUrl.manifest.json")
                } else {
                    initManifests.add("$cleanUrl/manifest.json")
                }
            } catch (e: Exception) {
                // A URL that java.net.URL rejects is reported through onLoadError only, with no
                // completion event, and the remaining entries are still processed.
                Logger.e(logTag, "h5 Url is not valid, url= $it", e)
                observers.forEach { observer ->
                    observer.onLoadError(it, "h5 Url is not valid, url = $it")
                }
            }
        }

        // May be empty when every entry was skipped or rejected, in which case doManifestPreload
        // downloads nothing.
        return initManifests.toList()
    }

    /**
     * Needs a config that lists this moment. A positive delay posts the preload to a Handler;
     * otherwise manifestPreload() runs on the calling thread, though the downloads themselves
     * still start on a background coroutine.
     */
    fun onFireMoment(moment: BuildInFireMoment) {
        val config = currentConfig ?: return
        if (!config.isFireMomentInConfig(moment)) {
            return
        }

        val delay = config.delayMs(moment)
        if (delay != null && delay > 0) {
            // A thread without a Looper falls back to the main looper. The delayed call reads
            // currentConfig only when it runs, so a config replaced during the delay is the one
            // used.
            val handle = Handler(Looper.myLooper() ?: Looper.getMainLooper())
            handle.postDelayed({
                this@ManifestResourceHandle.manifestPreload()
            }, delay)
        } else {
            manifestPreload()
        }
    }

}
