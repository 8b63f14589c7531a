/*
 * Holds text keys for shared dialogs and a copy toast as compile-time constants in a companion
 * object. The three lowercase names repeat their values with each dot replaced by an underscore.
 */
package my.com.dorrevia.common.constants.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class CommonActivityDialogKey {
    companion object{

        const val NETWORK_ERROR_OK = "network_error_ok"
        const val NETWORK_ACCOUNT_BLOCKED_OK = "network_account_blocked_ok"
        const val COPY_SUCCESS = "duitnow_account.pop_up.toast.copied"
        const val connection_time_out_textview_ok = "connection_time_out.textview.ok"
        const val connection_time_out_textview_title = "connection_time_out.textview.title"
        const val connection_time_out_textview_body_text = "connection_time_out.textview.body_text"

    }
}
