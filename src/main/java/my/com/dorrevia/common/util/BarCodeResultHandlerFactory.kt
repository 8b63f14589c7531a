/*
 * Cleans scanned QR text unless the contingency switch is on: it strips a leading byte order mark,
 * removes every Unicode control or format character (\p{C}), then trims.
 */
package my.com.dorrevia.common.util

import my.com.dorrevia.common.aliservice.amcs.handleQrResultContingency

object BarCodeResultHandlerFactory {

    private const val BYTE_ORDER_MARK = "\uFEFF"

    fun makeResultHandler(qrCode: String): String {
        return if (handleQrResultContingency()) qrCode else qrCode.removePrefix(BYTE_ORDER_MARK)
            .replace(Regex("\\p{C}"), "")
            .trim()
    }
}
