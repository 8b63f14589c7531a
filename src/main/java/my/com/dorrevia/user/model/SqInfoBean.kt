/*
 * Holds a phone number and area code; question and answer stay empty until setSqa fills them.
 */
package my.com.dorrevia.user.model

open class SqInfoBean(
        //手机号
        val phone:String,
        //区号
        val phoneCode:String
) {
    var question:String = ""
    var answer:String = ""

    fun setSqa(question:String,answer:String){
        this.question = question
        this.answer = answer
    }
}
