/*
 * Enum with two display formats, QR_CODE and BARCODE.
 */
package my.com.dorrevia.payment.api.bean

enum class DisplayPattern {
    QR_CODE,
    BARCODE
}
