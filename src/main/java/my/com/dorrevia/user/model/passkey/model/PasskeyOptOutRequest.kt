/*
 * RPC request where source and sceneType are vals fixed at their defaults; verifyId starts empty,
 * userId null.
 */
package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class PasskeyOptOutRequest : RpcRequest() {
  var verifyId: String = ""
  var userId: String? = null
  val source: String = "PROFILE_SETTINGS"
  val sceneType: String = "USER_OPT_OUT_PASSKEY"
}
