/*
 * Supplies the title, message and close-button text for InvalidCallingCodeDialog. Each value is
 * produced by translate, from a key and a string resource, every time it is read.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class InvalidCallingCodeDialogI18n: ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate(
            "invalid.calling.code.title",
            R.string.user_invalid_calling_code_title
        )
    override val content: CharSequence
        get() = translate(
            "invalid.calling.code.message",
            R.string.user_invalid_calling_code_message
        )
    /**
     * Uses a shared close-button key rather than one under the invalid.calling.code prefix.
     */
    override val primaryBtnText: CharSequence
        get() = translate(
            "base.result.button.close",
            R.string.user_common_close
        )
}
