/*
 * RPC request whose four nullable fields are all constructor parameters defaulting to null, so it
 * can be built with no arguments.
 */
package my.com.dorrevia.payment.api.bean

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class NfcFastPaymentToggleRequest(
    var eventLinkId: String? = null,
    var verifyId: String? = null,
    var nfcFastPaymentMode: String? = null,
    var metaInfo: String? = null,
) : RpcRequest()
