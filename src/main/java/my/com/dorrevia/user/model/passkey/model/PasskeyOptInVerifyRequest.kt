/*
 * RPC request whose credential and phone fields are non-null and start empty, while eventLinkId
 * and businessChallengeType stay nullable, like their namesakes in PasskeyOptInChallengeResult.
 */
package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class PasskeyOptInVerifyRequest : RpcRequest() {
  var credentialId: String = ""
  var attestationObject: String = ""
  var clientDataJSON: String = ""
  var callingCode: String = ""
  var mobileNo: String = ""
  var eventLinkId: String? = null
  var businessChallengeType: String? = null
}
