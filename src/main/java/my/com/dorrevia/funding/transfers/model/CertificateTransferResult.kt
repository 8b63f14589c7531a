/*
 * RPC result of a certificate transfer; every field defaults to an empty string, so a missing
 * value reads as "" rather than null.
 */
package my.com.dorrevia.funding.transfers.model

import kotlin.jvm.JvmField

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CertificateTransferResult : RpcResult() {
    @JvmField
    var requestId = ""

    @JvmField
    var securityId = ""

    @JvmField
    var bizDate = ""

    @JvmField
    var resultStatus = ""

}
