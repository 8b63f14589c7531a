/*
 * Adds security and event link ids to a QuestionRequest for resetting questions.
 */
package my.com.dorrevia.user.rpc

class ResetQuestionRequest : QuestionRequest() {
    var securityId: String? = ""
    var eventLinkId: String? = ""
}
