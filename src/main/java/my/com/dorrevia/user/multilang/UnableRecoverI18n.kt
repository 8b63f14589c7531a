/*
 * Supplies the image tips dialog text for an unrecoverable account, with its keys held in a
 * private companion object. Each getter calls translate on every read. content also passes the
 * translated text, the client context and the constructor's listener to setLanguageSpanString, so
 * the content span is rebuilt on each read.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

class UnableRecoverI18n(
    /**
     * content 中的文本点击
     */
    private val contentSpanClickListener: SpanStringUtils.Listener
) :
    ICommonImageTipsDialogI18n {

    override val title: String
        get() = translate(
            TITLE,
            my.com.dorrevia.user.R.string.user_unable_recover_title
        )

    override val content: CharSequence
        get() {
            val text = translate(
                CONTENT,
                my.com.dorrevia.user.R.string.user_unable_recover_content
            )
            return TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.getClient().context,
                text,
                contentSpanClickListener
            )
        }

    override val primaryBtnText: String
        get() = translate(
            BTN_GET_HELP,
            my.com.dorrevia.user.R.string.user_common_get_help
        )


    override val secondaryBtnText: String
        get() = translate(
            BTN_CLOSE,
            my.com.dorrevia.user.R.string.user_common_close
        )

    /**
     * BTN_CLOSE matches the key UnableRecoverDialogI18n uses for its primary button, and the title
     * and content here share resources with that class under different keys.
     */
    private companion object {
        const val TITLE: String = "fvaa.title.drabelio_unable_recover_account"
        const val CONTENT: String = "fvaa.text.drabelio_unable_recover_account"

        const val BTN_GET_HELP: String =
            "fvaa.button.drabelio_unable_recover_account_get_help"
        const val BTN_CLOSE: String =
            "fvaa.button.drabelio_unable_recover_account_close"
    }


}
