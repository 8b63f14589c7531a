/*
 * Verify request built on MpRequest rather than RpcRequest that pairs a passkey assertion with
 * phone details, securityId, eventLinkId and uuid; type and loginScene carry fixed default values.
 */
package my.com.dorrevia.user.model.passkey.model

import my.com.dorrevia.common.internal.mpaascore.MpRequest
import my.com.dorrevia.common.util.RDSUtils
import my.com.dorrevia.common.util.toValidString

class PasskeyLoginVerifyRequest : MpRequest() {
  var credentialId: String? = null
  var signature: String? = null
  var authenticatorData: String? = null
  var clientDataJSON: String? = null
  var securityId: String? = null
  var eventLinkId: String? = null
  var callingCode: String? = null
  var mobileNumber: String? = null
  var uuid: String? = null
  /**
   * Read once when each instance is constructed, so it holds the RDS data of that moment.
   */
  var data: String = RDSUtils.rdsData.toValidString()
  var type: String = "NONE_TXN_PIN"
  var loginScene: String = "USER_LOGIN"
}
