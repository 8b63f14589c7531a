/*
 * Callback contract for a page's manifest resource loading, reporting page-level start, error and
 * finish by page URL.
 */
package com.iap.android.container.resource.manifest

import com.iap.android.container.resource.utils.ResourceType

/**
 * 该接口用于观察ManifestResource的加载情况，包括加载开始，加载进度和加载完成（成功加载、网络加载）
 */
interface IManifestResourceObserver {
    enum class CompleteType(var value: String) {
        // 远程加载 且状态码为200
        REMOTE_HTTP_200("remote_http_200"),
        // 远程加载 且状态码为304
        REMOTE_HTTP_304("remote_http_304"),
        // 加载失败
        FAIL("fail")
    }
    fun onLoadStart(h5Url:String)
    fun onLoadError(h5Url:String, error:String?)
    fun onLoadFinish(h5Url:String)
    /**
     * Fires per resource, keyed by its own URL, with a CompleteType for how loading ended.
     */
    fun onEachLoadComplete(resourceUrl:String, resourceType: ResourceType, completeType:CompleteType)
}
