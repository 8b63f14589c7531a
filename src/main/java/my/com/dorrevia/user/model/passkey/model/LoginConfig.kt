package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * The login methods offered (for example "pin", "passkey"), in display order; null when none are
 * configured.
 */
class LoginConfig : RpcResult() {
  var authMethod: List<String>? = null
}
