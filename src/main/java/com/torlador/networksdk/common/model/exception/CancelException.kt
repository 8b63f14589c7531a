/*
 * NetworkException subtype whose status and message default to natively supplied strings, so it
 * can be built with no arguments.
 */
package com.torlador.networksdk.common.model.exception

import app.malwarescan.NativeBridge

class CancelException(
    status: String = NativeBridge.b(465),
    message: String = NativeBridge.b(466),
    cause: Throwable? = null
) : NetworkException(status, message, cause) {
}
