/*
 * Names which amount a value stands for, including rate and fee.
 */
package my.com.dorrevia.funding.cbr.common.data

enum class AmountType {
    SENDING,
    TOTAL_SENDING,
    RECEIVE,
    RATE,
    TRANSFER_FEE
}
