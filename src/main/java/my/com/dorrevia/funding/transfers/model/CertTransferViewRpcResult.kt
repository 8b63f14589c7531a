/*
 * RPC result of the view step; requestId, verifiedId and bizId share names with fields of
 * CertificateTransferRequest.
 */
package my.com.dorrevia.funding.transfers.model

import kotlin.jvm.JvmField

import my.com.dorrevia.common.internal.rpccore.RpcResult

class CertTransferViewRpcResult : RpcResult() {
    @JvmField
    var requestId = ""

    @JvmField
    var verifiedId = ""

    @JvmField
    var bizId = ""

}
