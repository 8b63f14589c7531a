/*
 * Holds three nullable feature switches; omitted constructor arguments take defaults, but null
 * remains assignable.
 */
package com.iap.android.container.resource.manifest

data class GlobalConfig(
    // 是否打开304缓存机制，默认为false
    var enable304Cache: Boolean? = false,

    // 是否启用linkPages，默认为true
    var enableLinkPages: Boolean? = true,

    // 是否打开SSR功能，默认为false
    var enableSSR: Boolean? = false
)
