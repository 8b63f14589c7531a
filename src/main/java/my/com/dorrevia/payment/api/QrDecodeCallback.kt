/*
 * Receives the outcome of a QR decode: success or failure, each with a QrDecodeResult, or a
 * DuitNow off-us block with an optional bank code.
 */
package my.com.dorrevia.payment.api

interface QrDecodeCallback {
    /**
     * Decode successfully
     */
    fun decodeSuccess(result: QrDecodeResult)

    /**
     * Decode failed
     */
    fun decodeFailed(result: QrDecodeResult)

    fun blockDuitNowOffUs(type: DuitNowOffBlock, bankCode: String? = null)
}
