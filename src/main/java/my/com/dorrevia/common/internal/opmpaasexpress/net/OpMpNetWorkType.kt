/*
 * Request kinds; DefaultVerifyProcessor checks only MP_CONVENTIONAL for risk verification.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.net

enum class OpMpNetWorkType {
    MAS,
    MP_CONVENTIONAL,
    MP_ORIGINAL_DATA
}
