/*
 * Abstract base adding a security question, an answer and a fixed scenario label to
 * CheckPhoneRequest.
 */
package my.com.dorrevia.user.rpc

abstract class QuestionRequest : CheckPhoneRequest() {
    var securityQuestion: String? = ""
    var securityAnswer: String? = ""

    var businessScenario : String ="Security Question"
}
