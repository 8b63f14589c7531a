/*
 * Selects which payment screen DuitnowCbVerifyChecker opens and which RMS tracker it reports to.
 */
package my.com.dorrevia.payment.duitnow.cb.duitnowCrossborder

enum class DuitnowCrossBorderQrType {
    DUITNOW_CB_STATIC, DUITNOW_CB_DYNAMIC
}
