/*
 * Fixes the status to a natively supplied string and, in init, stores errorCode in errorActions
 * under one natively supplied key, replacing any earlier map.
 */
package com.torlador.networksdk.common.model.exception

import app.malwarescan.NativeBridge
import kotlin.collections.mutableMapOf

class CaptchaException(errorCode: String, message: String, cause: Throwable? = null)
    : NetworkException(NativeBridge.b(500), message, cause) {
    init {
        errorActions = mutableMapOf(NativeBridge.b(498) to errorCode)
    }
}
