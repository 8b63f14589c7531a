/*
 * Failure states carried by InitVerifyException, whose state field may also be null.
 */
package my.com.dorrevia.user.viewmodel

enum class InitVerifyFailureState {
    ACCOUNT_HAS_BEEN_LOCKED,
    UAP_FAILED,
    UAP_CANCEL
}
