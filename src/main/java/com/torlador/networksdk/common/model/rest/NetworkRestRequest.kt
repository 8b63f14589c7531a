package com.torlador.networksdk.common.model.rest

import com.torlador.networksdk.common.model.NetworkRequest

/**
 * description: Defines the executed request details for define REST API configuration interface
 */
open class NetworkRestRequest : NetworkRequest() {
    var securityId: String? = null

    /**
     * Extra api request params
     */
    var extParams: Map<String, String>? = null
    /**
     * Untyped, so callers may attach any object here; nothing in this class checks its shape.
     */
    var envInfo: Any? = null
}
