/*
 * QuestionRequest that adds an optional verification token for changing a question.
 */
package my.com.dorrevia.user.rpc

class ChangeQuestionRequest: QuestionRequest() {
    var verificationToken:String? = null
}
