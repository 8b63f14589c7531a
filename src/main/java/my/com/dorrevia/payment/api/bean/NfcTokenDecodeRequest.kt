package my.com.dorrevia.payment.api.bean

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * All three fields are non-null and fixed at construction, so every decode request carries them.
 */
class NfcTokenDecodeRequest constructor(
    // userId (String), required
    val userId: String,
    // nfcLink (String), required NFC link
    val nfcLink: String,
    // tokenType (String), required
    val tokenType: String
) : RpcRequest()
