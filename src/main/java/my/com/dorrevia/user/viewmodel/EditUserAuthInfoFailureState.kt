/*
 * Failure states an EditUserAuthInfoException can carry; its state field may also be null.
 */
package my.com.dorrevia.user.viewmodel

enum class EditUserAuthInfoFailureState {
    UAP_FAILED,
    RISK_REJECT,
    UAP_CANCEL
}
