/*
 * Provides the title, message and button labels for the dialog that confirms leaving the CBR flow.
 * It has no injected constructor, so it is created directly.
 */
package my.com.dorrevia.funding.cbr.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class CBRLeaveDialogI18n {

    val message: String
        get() = translate("duitnow.cbr.confirm_exit_dialog.message", my.com.dorrevia.funding.R.string.duitnow_cbr_exit_dialog_message)

    /**
     * Stay and leave use the common No and Yes resources, while the title and message use funding
     * resources.
     */
    val stay: String
        get() = translate("duitnow.cbr.confirm_exit_dialog.stay_cta", R.string.common_btn_no)

    val title: String
        get() = translate("duitnow.cbr.confirm_exit_dialog.title", my.com.dorrevia.funding.R.string.duitnow_cbr_exit_dialog_title)

    val leave: String
        get() = translate("duitnow.cbr.confirm_exit_dialog.leave_cta", R.string.common_btn_yes)
}
