/*
 * Packs error codes into small JSON strings and reads them back. It also checks whether an error
 * carries the account limit code 1002, given as JSON text, an IAPError or one of three exception
 * types.
 */
@file:JvmName("ErrorCodeUtilsKt")

package my.com.dorrevia.common.util

import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.mobile.common.rpc.RpcException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import org.json.JSONObject

/**
 * 错误状态转Json String
 */
fun fromError(errorCode: String?): String {
    // A null or empty code gives an empty string rather than JSON, and getStatusCode then reads
    // that as -1.
    return if (errorCode.isNullOrEmpty()) {
        ""
    } else {
        toJson(
            mapOf(
                "statusCode" to errorCode
            )
        )
    }
}

/**
 * 错误状态转Json String
 */
fun fromError(errorCode: String?, message: String): String {
    return if (errorCode.isNullOrEmpty()) {
        ""
    } else {
        toJson(
            mapOf(
                "statusCode" to errorCode,
                "message" to message
            )
        )
    }
}

/**
 * 获取对应的错误状态，错误格式
 *     {
 * "message": "",
 * "statusCode": "3006"
 * }
 */
fun getStatusCode(jsonString: String?): String {
    // Returns -1 for null or empty input, malformed JSON or a missing statusCode, because
    // getString throws in the last two cases.
    return if (jsonString.isNullOrEmpty()) {
        "-1"
    } else {
        try {
            JSONObject(jsonString).getString("statusCode")
        } catch (e: Exception) {
            "-1"
        }
    }
}

/**
 * 检查是否账户返回限制错误 e: 1002
 */
fun isLimitError(jsonString: String?): Boolean {
    return if (jsonString.isNullOrEmpty()) {
        false
    } else {
        try {
            val error = JSONObject(jsonString)
            // statusCode takes precedence over status, so {"statusCode":"3006","status":"1002"}
            // gives false.
            if (error.has("statusCode")) {
                "1002" == error.getString("statusCode")
            } else if (error.has("status")) {
                "1002" == error.getString("status")
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }
}

fun isLimitError(error: IAPError?): Boolean {
    return error?.errorCode?.let { "1002" == it } ?: false
}

/**
 * RpcException compares a numeric code. The other types compare a string status.
 */
fun isLimitError(e: Throwable?): Boolean =
    when (e) {
        is RpcException -> e.code == 1002
        is RpcApiException -> e.status == "1002"
        is OpMpException -> "1002" == e.status
        else -> false
    }
