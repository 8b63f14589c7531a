package my.com.dorrevia.common.h5.extension

import com.alibaba.griver.api.h5.permission.GriverH5JSAPIPermissionExtension
import my.com.dorrevia.webView.extension.ExtensionProvider

/**
 * The JS API permission check of H5 pages in the mini-program container: the same domain rules the
 * app's own WebView container applies.
 */
open class H5JsapiPermissionExtensionImpl : GriverH5JSAPIPermissionExtension {
    override fun hasPermission(jsapi: String?, url: String?): Boolean {
        if (jsapi.isNullOrEmpty()) return false
        return ExtensionProvider.jsapiPermissionProvider.hasDomainPermission(jsapi, url)
    }
}
