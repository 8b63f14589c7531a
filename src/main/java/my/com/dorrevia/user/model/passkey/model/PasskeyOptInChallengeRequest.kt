/*
 * RPC request carrying phone details and verifyId; sceneType defaults to USER_OPT_IN_PASSKEY but
 * stays reassignable.
 */
package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class PasskeyOptInChallengeRequest : RpcRequest() {
  var callingCode: String? = null
  var mobileNo: String? = null
  var verifyId: String? = null
  var sceneType: String = "USER_OPT_IN_PASSKEY"
}
