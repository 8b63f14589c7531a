/*
 * Supplies the web view popup's title, body and button labels, each looked up through translate by
 * a translation key with a string resource as the fallback.
 */
package my.com.dorrevia.webView.view

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

class SecCommonErrorI18n : ICommonImageTipsDialogI18n {
    /**
     * Nothing is cached, so each read calls translate again.
     */
    override val title: String get() {
        return translate(
            key = "external.webview.popup.title",
            default = R.string.confirm_proceed
        )
    }

    override val content: String get() {
        return translate(
            key = "external.webview.popup.content",
            default = R.string.webview_access_msg
        )
    }

    /**
     * This label goes on the dialog's primary button, which sends RETRY, while the secondary
     * label's button only closes the dialog.
     */
    override val primaryBtnText: String get() {
        return translate(
            key = "external.webview.popup.confirm.btn",
            default = R.string.webview_access_action_confirm
        )
    }

    override val secondaryBtnText: String get() {
        return translate(
            key = "external.webview.popup.cancel.btn",
            default = R.string.webviw_access_action_cancel
        )
    }
}
