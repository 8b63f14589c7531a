/*
 * Carries the user's choices for reloading with a new card into the reload domain logic, including
 * the validation state, the save-card and quick-payment flags, and the optional cardholder form.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.domain

import my.com.dorrevia.funding.reload.cardholder.form.CardholderInputForm
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.InputValidationState

data class NewCardReloadParameters(
    val inputValidationState: InputValidationState,
    /** * 是否绑卡 */
    val isSaveCard: Boolean,
    /**是否快捷支付**/
    val isQuickPayment : Boolean,
    val isCardNumPasted: Boolean,
    val cardholderForm: CardholderInputForm.FormData?,
    val isMyCard: Boolean?
)
