/*
 * Supplies the leave confirmation dialog's text, with leaving as the primary button and cancelling
 * as the secondary one.
 */
package my.com.dorrevia.payment.wear.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearLeaveI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(WEAR_ERROR_WEAR_LEAVE_TITLE, R.string.payment_wear_error_leave_title)

    override val content: String
        get() = translate(WEAR_ERROR_WEAR_LEAVE_CONTENT, R.string.payment_wear_error_leave_content)

    override val primaryBtnText: String
        get() = translate(WEAR_ERROR_WEAR_LEAVE_LEAVE, R.string.payment_wear_error_leave)

    /**
     * The secondary label's resource comes from the common module, not this payment module.
     */
    override val secondaryBtnText: String
        get() = translate(WEAR_ERROR_WEAR_LEAVE_CANCEL, my.com.dorrevia.common.R.string.common_btn_cancel)

}
