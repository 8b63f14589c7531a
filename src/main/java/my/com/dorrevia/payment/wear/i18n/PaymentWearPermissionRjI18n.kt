/*
 * Supplies the Bluetooth permission dialog's text, with a go-to-settings primary button and a
 * close secondary button.
 */
package my.com.dorrevia.payment.wear.i18n

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class PaymentWearPermissionRjI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(WEAR_ERROR_PERMISSION_RJ_TITLE, R.string.payment_wear_error_permission_rj_title)
    override val content: String
        get() = translate(WEAR_ERROR_PERMISSION_RJ_CONTENT, R.string.payment_wear_error_permission_rj_content)
    /**
     * Uses the same payment_wear_error_to_setting resource as the not-paired dialog, under this
     * dialog's own key.
     */
    override val primaryBtnText: String
        get() = translate(WEAR_ERROR_PERMISSION_RJ_SETTING, R.string.payment_wear_error_to_setting)
    /**
     * The close label's resource comes from the common module.
     */
    override val secondaryBtnText: String
        get() = translate(WEAR_ERROR_PERMISSION_RJ_CLOSE, my.com.dorrevia.common.R.string.common_btn_close)

}
