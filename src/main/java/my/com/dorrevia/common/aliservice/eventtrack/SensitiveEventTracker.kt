/*
 * Reports the outcome of fetching a public key to event tracking. The empty-key, failure and
 * success paths all send an exposure event with the same spmId and bizType. Their params record
 * online or offline mode and the result, and failures also carry an error code and message. Key
 * expiry is reported on its own as a behaviour event under a separate seed id.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import my.com.dorrevia.common.util.toValidString

object SensitiveEventTracker {

    const val tagStatus = "queryStatus"
    const val tagOnline = "QUERY_ONLINE"
    const val tagOffline = "QUERY_OFFLINE "
    const val tagResult = "queryPublicKeyResult"
    const val resultFail = "queryPublicKeyFailed"
    const val resultSuccess = "queryPublicKeySuccess"
    const val spmId = "QUERY_PUBLICKEY_RESULT"
    const val spmIdKeyExpierd = "EXPIRED_QUERY_PUBLICKEY"
    const val bizType = "OP_TO_MPAAS_SENSITVE"

    private fun getStatus(isOnline: Boolean) = if (isOnline) tagOnline else tagOffline

    /**
     * 获取到公钥为空
     */
    fun onGetEmptyPublicKey(isOnline: Boolean) {
        // An empty key is reported as a failure with error code "00", so it sends the same params
        // as any other failure.
        onGetPublicKeyFail(isOnline, "00","publicKey is empty")
    }

    /**
     * 获取公钥失败
     */
    fun onGetPublicKeyFail(isOnline: Boolean, status: String?, msg: String?) {
        EventTrack.spmExpose(SensitiveEventTracker, spmId, bizType) { params ->
            params[tagStatus] = getStatus(isOnline)
            params[tagResult] = resultFail
            params["errorCode"] = status.toValidString()
            params["errorMsg"] = msg.toValidString()
        }
    }

    /**
     * 获取公钥成功
     */
    fun onGetPublicKeySuccess(isOnline: Boolean) {
        EventTrack.spmExpose(SensitiveEventTracker, spmId, bizType) { params ->
            params[tagStatus] = getStatus(isOnline)
            params[tagResult] = resultSuccess
        }
    }

    fun onPublicKeyExpired(){
        EventTrack.behaviour(spmIdKeyExpierd, "OP_TO_MPAAS_SENSITVE")
    }
}
