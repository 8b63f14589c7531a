/*
 * Shows a fixed "invalid reload PIN" alert on top of BaseImageTipsContentSpanDialog. The subclass
 * only supplies the image, the translated texts through I18n, a layout mode and no tracker. The
 * primary button just dismisses the dialog.
 */
package my.com.dorrevia.funding.reload.softpin.view

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

class ReloadPinInvalidDialog : BaseImageTipsContentSpanDialog() {

    override val imageRes: Int = R.drawable.fund_ic_error_reload_pin_visual

    /**
     * Passes the base class's contentSpanClickListener so clickable spans in the content call back
     * into this dialog.
     */
    override val i18n: ICommonImageTipsDialogI18n = I18n(contentSpanClickListener)

    override val layoutMode: Int
        get() = 1

    /**
     * Null means this dialog reports no tracking events.
     */
    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }

    @VisibleForTesting
    class I18n(private val listener: SpanStringUtils.Listener) : ICommonImageTipsDialogI18n {
        /**
         * Each getter translates its text anew on every read instead of caching it. The content
         * also gets spans wired to the listener.
         */
        override val content: CharSequence
            get() = TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.client.context,
                translate(
                    "reload_pin.alert.fail_msg",
                    R.string.fund_reload_dialog_fail_content
                ),
                listener
            )

        override val primaryBtnText: String
            get() = translate(
                "reload_pin.alert.fail_msg.button.ok",
                my.com.dorrevia.common.R.string.common_btn_ok
            )

        override val title: String
            get() = translate(
                "reload_pin.alert.fail_msg.title",
                R.string.fund_reload_dialog_fail_title
            )
    }
}
