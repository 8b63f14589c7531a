/*
 * Failure kinds the cross-border flow can report, covering eligibility, rate, limit and transfer
 * failures.
 */
package my.com.dorrevia.funding.cbr.common.data

enum class ErrorState {
    NOT_MALAYSIAN, CONNECTION_WEAK, RATE_LIMIT, BANK_NOT_MATCH, USER_NOT_REGISTER,
    TRANSFER_LIMIT, TRANSFER_FAIL_WITH_MSG, SANCTION_FAIL, COUNTRY_OFFLINE, RATE_EXPIRED, RATE_FETCH_FAIL, RPP_DOWN, TRANSFER_UNSUCESSFUL, GENERIC_ERROR
}
