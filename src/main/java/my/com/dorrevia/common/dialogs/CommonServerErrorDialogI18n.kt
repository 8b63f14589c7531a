/*
 * Supplies the texts for CommonServerErrorDialog. Each getter passes a translation key, together
 * with a string resource, to translate and works the result out again on every access. The content
 * is turned into a SpannableString that carries the click listener. isClose chooses between the
 * close and OK labels for the primary button.
 */
package my.com.dorrevia.common.dialogs

import android.text.SpannableString

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

private const val TITLE = "email.ve.common_error.title"
private const val CONTENT = "email.ve.common_error.content"
private const val BTN_CLOSE = "email.ve.common_error.btn_close"
private const val BTN_OK = "email.ve.common_error.btn_ok"

class CommonServerErrorDialogI18n(
    private val isClose: Boolean,
    private val contentSpanClickListener: SpanStringUtils.Listener
) : ICommonImageTipsDialogI18n {

    override val title: String
        get() = translate(TITLE, R.string.common_email_ve_common_error_dialog_title)

    override val content: SpannableString
        get() {
            val content = translate(CONTENT, R.string.common_email_ve_common_error_dialog_content)
            return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context, content, contentSpanClickListener)
        }

    override val primaryBtnText: String
        get() {
            // CommonServerErrorDialog passes true here in full-screen mode (layout mode 2), so
            // that mode shows the close label.
            return if (isClose) {
                translate(BTN_CLOSE, R.string.common_email_ve_common_error_dialog_btn_close)
            } else {
                translate(BTN_OK, R.string.common_email_ve_common_error_dialog_btn_ok)
            }
        }

    /**
     * Uses the interface's default instead of supplying a secondary label.
     */
    override val secondaryBtnText: CharSequence?
        get() {
            return super.secondaryBtnText
        }
}
