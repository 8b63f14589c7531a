/*
 * RPC result whose nullable fields start as empty strings, not null, until populated.
 */
package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.common.internal.rpccore.RpcResult

class PasskeyLoginChallengeResult : RpcResult() {
  var challenge: String? = ""
  var relyingPartyId: String? = ""
  var uuid: String? = ""
}
