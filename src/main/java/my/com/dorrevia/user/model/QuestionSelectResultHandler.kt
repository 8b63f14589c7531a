/*
 * Reads a question choice returned through an Intent into four public string fields. getResult
 * first needs a non-null intent and the base handler's approval of the result and request codes,
 * then copies the extras through toValidString.
 */
package my.com.dorrevia.user.model

import android.content.Intent
import my.com.dorrevia.common.util.toValidString

//问题选择 回调处理
class QuestionSelectResultHandler(intent: Intent?) : SelectResultHandler(intent) {
    var questionKey = ""
    var questionCode = ""
    var serviceKey = ""
    var serviceAnswer = ""
    /**
     * Returns false without touching the fields, so they keep any earlier values.
     */
    fun getResult(resultCode: Int, requestCode: Int): Boolean {
        val hasResult = intent != null && hasResult(resultCode, requestCode)
        if (hasResult) {
            val intent = intent!!
            questionKey = intent.getStringExtra("SelectQuestionKey").toValidString()
            questionCode = intent.getStringExtra("SelectQuestionCode").toValidString()
            serviceKey = intent.getStringExtra("ServiceKey").toValidString()
            serviceAnswer = intent.getStringExtra("ServiceAnswer").toValidString()
        }
        return hasResult
    }
}
