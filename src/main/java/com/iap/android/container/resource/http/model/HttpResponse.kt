/*
 * Serializable holder for one HTTP response: URL, body bytes, headers, status code and reason
 * phrase, all nullable and mutable.
 */
package com.iap.android.container.resource.http.model

import java.io.Serializable

class HttpResponse(
    var url: String?,
    var data: ByteArray?,
    var headers: Map<String?, String?>?,
    var statusCode: Int?,
    var reasonPhrase: String?
) :
    Serializable
