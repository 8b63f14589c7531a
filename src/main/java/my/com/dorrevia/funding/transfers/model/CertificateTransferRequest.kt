/*
 * RPC request for a certificate transfer, carrying sender and receiver details along with
 * identifiers from the view step. Like the view request, sceneType defaults to "VOUCHER_SENDING".
 */
package my.com.dorrevia.funding.transfers.model

import kotlin.jvm.JvmField

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CertificateTransferRequest : RpcRequest() {
    /**
     * bizId, metaInfo and verifiedId default to null; every other field defaults to a non-null
     * string.
     */
    @JvmField
    var bizId: String? = null

    @JvmField
    var metaInfo: String? = null
    @JvmField
    var verifiedId: String? = null
    @JvmField
    var sceneType = "VOUCHER_SENDING"
    @JvmField
    var mobileNo = ""
    @JvmField
    var requestId = ""
    @JvmField
    var activityId = ""
    @JvmField
    var senderUserId = ""
    @JvmField
    var senderName = ""
    @JvmField
    var transferCertId = ""
    @JvmField
    var receiverUserId = ""
    @JvmField
    var receiverName = ""
}
