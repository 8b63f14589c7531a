/*
 * Keeps the default status but replaces the message with a natively supplied string.
 */
package com.torlador.networksdk.common.model.exception

import app.malwarescan.NativeBridge

class ResponseCastException : NetworkException(
    message = NativeBridge.b(24)
)
