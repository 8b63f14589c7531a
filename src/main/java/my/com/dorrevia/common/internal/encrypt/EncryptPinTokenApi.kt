/*
 * Pin token query, either with callbacks and an optional failure handler, or blocking.
 */
package my.com.dorrevia.common.internal.encrypt

interface EncryptPinTokenApi {
    fun queryPinToken(
        request: PinTokenRequest,
        success: ((PinTokenResult) -> Unit),
        fail: ((String?, String?) -> Unit)? = null
    )

    fun queryPinTokenSync(request: PinTokenRequest): PinTokenResult
}
