/*
 * Pairs a WebView resource response with a render mode, which defaults to "default".
 */
package com.iap.android.container.resource.manifest.model

import android.webkit.WebResourceResponse
import java.io.Serializable

class ResourceResponseContent(
    var response: WebResourceResponse,
    var renderMode: String? = "default"
) : Serializable
