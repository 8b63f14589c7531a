/*
 * Request for security-question verification. It extends CheckPhoneRequest, so it carries that
 * class's fields too.
 */
package my.com.dorrevia.user.rpc

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class VerifyQuestionRequest : CheckPhoneRequest() {
  var type = "SQA"
  var securityQuestion: String? = ""
  var securityAnswer: String? = ""
  var verificationToken: String? = ""
  /**
   * Only this field starts as null; the other strings start empty.
   */
  var verificationType: String? = null
}
