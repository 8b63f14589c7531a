/*
 * RPC request carrying a calling code and mobile number, both null until set.
 */
package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class PasskeyLoginChallengeRequest : RpcRequest() {
  var callingCode: String? = null
  var mobileNo: String? = null
}
