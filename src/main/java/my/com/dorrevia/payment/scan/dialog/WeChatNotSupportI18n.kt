/*
 * Supplies the WeChat dialog's texts, where the title and button label are plain translate
 * lookups. The body is typed CharSequence because the translated string is passed through
 * TNGLanguageStoreManager.setLanguageSpanString together with the application client's context. No
 * secondary label is overridden here.
 */
package my.com.dorrevia.payment.scan.dialog

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class WeChatNotSupportI18n : ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate("scan.sec.popup.wechat.title", R.string.home_wechat_qr_code_detected)

    override val content: CharSequence
        get() {
            val value:String = translate("scan.sec.popup.wechat.content", R.string.home_wechat_qr_code_detected_content)
            // The context comes from ClientHelper.client, so this getter needs no view or fragment
            // to build the body.
            return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.client.context, value)
        }

    override val primaryBtnText: String
        get() = translate("scan.sec.popup.wechat.ok", R.string.home_wechat_qr_code_detected_button)
}
