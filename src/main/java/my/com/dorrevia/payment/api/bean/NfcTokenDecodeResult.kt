package my.com.dorrevia.payment.api.bean

import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * Both values may be absent, so callers must null-check before using the decoded code.
 */
class NfcTokenDecodeResult : RpcResult() {
    // bizType (String), optional Business type
    var bizType: String? = null
    // codeValue (String), optional Payment code value
    var codeValue: String? = null
}
