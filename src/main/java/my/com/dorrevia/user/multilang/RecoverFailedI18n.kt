/*
 * Supplies the texts for the image-tips dialog shown when recovery fails. The title and buttons
 * are plain translated strings. The content is turned into a span string tied to the listener the
 * caller passes in, so part of the message can react to user input.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R

/**
 * The listener is kept for the object's lifetime and handed to every span string built by content.
 */
class RecoverFailedI18n(private val contentSpanClickListener: SpanStringUtils.Listener) : ICommonImageTipsDialogI18n {
    override val title get() = translate(TITLE, R.string.user_recover_failed_title)

    /**
     * This is a CharSequence rather than a String, because the result carries spans and not only
     * text.
     */
    override val content: CharSequence
        get() {
            val contentString = translate(CONTENT, R.string.user_recover_failed_content)
            // The context comes from ClientHelper.client rather than from the caller, and a new
            // span string is built on each read.
            return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.client.context, contentString, contentSpanClickListener)
        }

    override val primaryBtnText: String
        get() = translate(BTN_GET_HELP, R.string.user_common_get_help)

    override val secondaryBtnText: String
        get() = translate(BTN_CLOSE, R.string.user_common_close)

    private companion object {
        @Deprecated("")
        const val TITLE = "fvaa.title.unable_recover_help"

        @Deprecated("")
        const val CONTENT = "fvaa.text.unable_recover_help"

        @Deprecated("")
        const val BTN_GET_HELP = "fvaa.button.unable_recover_help_get_help"

        @Deprecated("")
        const val BTN_CLOSE = "fvaa.button.unable_recover_help_close"
    }
}
