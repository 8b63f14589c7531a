/*
 * Enumerates two cases, All and BANK, with no data or behavior.
 */
package my.com.dorrevia.payment.api

enum class DuitNowOffBlock {
    All, BANK
}
