/*
 * Mutable holder handed to QrDecodeCallback. qrDecodeResult carries the RPC payload, and the error
 * fields and throwable describe a failure. Every field starts null, and @JvmField exposes each as
 * a plain Java field.
 */
package my.com.dorrevia.payment.api

import kotlin.jvm.JvmField

import my.com.dorrevia.common.model.QrDecodeRpcResult

class QrDecodeResult {
    @JvmField
    var qrDecodeResult: QrDecodeRpcResult? = null
    @JvmField
    var errorCode: String? = null
    @JvmField
    var errorMessage: String? = null
    @JvmField
    var errorTitle: String? = null
    @JvmField
    var throwable: Throwable? = null
    @JvmField
    var traceId: String? = null
}
