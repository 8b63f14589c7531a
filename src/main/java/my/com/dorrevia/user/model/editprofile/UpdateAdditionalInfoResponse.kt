/*
 * Builds the reply for an additional-info update: a success flag, a message, and a map mirroring
 * them, filled by setFail or setSuccess.
 */
package my.com.dorrevia.user.model.editprofile

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString

class UpdateAdditionalInfoResponse {
    var success: Boolean = true
    var msg: String? = null
    var display: Boolean = false
    var map: HashMap<String, Any> = hashMapOf()


    /**
     * Writes the flag both to the field and to map["success"], so the two stay equal.
     */
    private fun setStatus(successStatus: Boolean) {
        success = successStatus
        map.put("success", successStatus)
    }

    /**
     * Keys are only put or overwritten, never removed. If setSuccess follows setFail, the map
     * keeps its "error" and "response" entries while "success" turns true.
     */
    fun setFail(exception: OpMpException) {
        setStatus(false)
        msg = exception.message
        map.put("error", exception.status)
        exception.result?.let { map.put("response", it.toJson()) }
        map.put("data", hashMapOf("description" to msg.toValidString()))
    }
    fun setSuccess(result: UpdateAdditionalInfoResult) {
        setStatus(true)
        map.put("data", result.toJson())
    }
}
