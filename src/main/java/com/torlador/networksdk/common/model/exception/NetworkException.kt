/*
 * Base RuntimeException for the SDK: status and message default to natively supplied strings, and
 * title, errorActions and rawResponse are optional. errorActions and rawResponse are vars;
 * CaptchaException sets errorActions in its init block.
 */
package com.torlador.networksdk.common.model.exception

import app.malwarescan.NativeBridge
import com.torlador.networksdk.common.model.NetworkResponse

open class NetworkException(
    val status: String = NativeBridge.b(166),
    message: String = NativeBridge.b(167),
    cause: Throwable? = null,
    /**
     * rest error title
     */
    val title: String? = null,
    var errorActions: Map<String, Any>? = null,
    var rawResponse: NetworkResponse? = null
    // backend error response
) : RuntimeException(message, cause)
