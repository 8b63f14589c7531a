/*
 * RPC request for the view step of a certificate transfer. @JvmField exposes each property as a
 * plain field, and every field except metaInfo has a non-null default.
 */
package my.com.dorrevia.funding.transfers.model

import kotlin.jvm.JvmField

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CertTransferViewRpcRequest: RpcRequest() {
    @JvmField
    var metaInfo: String? = null
    @JvmField
    var sceneType = "VOUCHER_SENDING"
    @JvmField
    var mobileNo = ""
    @JvmField
    var activityId = ""
    @JvmField
    var senderUserId = ""
    @JvmField
    var transferCertId = ""
}
