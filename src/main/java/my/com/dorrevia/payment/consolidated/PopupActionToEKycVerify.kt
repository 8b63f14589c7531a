/*
 * Stateless singleton PopupActionClick subclass, always with moreAction set to true.
 */
package my.com.dorrevia.payment.consolidated

object PopupActionToEKycVerify : PopupActionClick(moreAction = true)
