/*
 * Builds the JSON failure payload for invalid parameters by filling an ErrorResponse and turning
 * it into a JSONObject through two toJson calls.
 */
package my.com.dorrevia.transportation.card.bridge.common

import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.util.toJson

fun invalidParam(customMessage: String = "", customCode: String = ""): JSONObject? = ErrorResponse().let { response ->
    val message = when {
        customMessage.isNotEmpty() -> "Invalid Params - $customMessage"
        else -> "Invalid Params"
    }
    response.success = false
    // A blank code falls back to "2", but the message check tests emptiness, so a spaces-only
    // message is still appended after the prefix.
    response.errorCode = when (customCode.isNotBlank()) {
        true -> customCode
        else -> "2"
    }
    response.errorMessage = message
    response.toJson().toJson()
}
