/*
 * Supplies the login-success dialog texts. Every getter calls translate with a key and a string
 * resource, so each read computes the text again and nothing is stored.
 */
package my.com.dorrevia.payment.qrlogin.result

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class LoginSuccessI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate("scan_website_login_success_title", R.string.scan_website_login_success_title)

    override val content: String
        get() = translate("scan_website_login_success_msg", R.string.scan_website_login_success_msg)

    override val primaryBtnText: String
        get() = translate("scan_website_login_success_btn", R.string.scan_website_login_success_btn)
}
