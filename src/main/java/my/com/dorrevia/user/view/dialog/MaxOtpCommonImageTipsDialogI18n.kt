/*
 * Supplies the title, message and close label for MaxOtpErrorDialog through translate, each
 * pairing a multilingual key with a string resource.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

/**
 * [MaxOtpErrorDialog] 的文案：按多语言 key 取值，取不到时回退到本地字符串资源。
 */
internal class MaxOtpCommonImageTipsDialogI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence get() =
        translate(
            "user.max.otp.title",
            R.string.user_max_otp_error_title,
        )

    override val content: CharSequence get() =
        translate(
            "user.max.otp.content",
            R.string.user_max_otp_error_content,
        )

    /**
     * The close label falls back to this module's user_common_close, not to a common-module
     * string.
     */
    override val primaryBtnText: CharSequence get() =
        translate(
            "common.button.close",
            R.string.user_common_close,
        )

    /**
     * Keeps the interface's default for the secondary label.
     */
    override val secondaryBtnText: CharSequence? get() = super.secondaryBtnText
}
