/*
 * Folder names and the page id that CacheDataManager uses to size, delete and track caches.
 */
@file:JvmName("CacheDataMangerKt")

package my.com.dorrevia.home.help

internal const val WEB_VIEW = "webview"
internal const val HUAWEI_WEB_VIEW = "hws_webview"
/**
 * h5 缓存文件夹名称
 */
internal const val H5_CONTAINER = "h5container"

internal const val CACHE_PAGE = "CACHE_PAGE"
