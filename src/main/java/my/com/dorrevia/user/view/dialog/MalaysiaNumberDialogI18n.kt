/*
 * Supplies the title, message and OK label for MalaysiaNumberDialog, each looked up through
 * translate with a multilingual key paired with a string resource.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

/**
 * [MalaysiaNumberDialog] 的文案：按多语言 key 取值，取不到时回退到本地字符串资源。
 */
internal class MalaysiaNumberDialogI18n : ICommonImageTipsDialogI18n {
    /**
     * Each property is a getter, so translate runs again on every read rather than once per
     * instance.
     */
    override val title: CharSequence get() =
        translate(
            "account_recovery.unher.error.nonmalay.mobile.title",
            R.string.user_recover_no_my_error_title,
        )

    override val content: CharSequence get() =
        translate(
            "account_recovery.unher.error.nonmalay.mobile.msg",
            R.string.user_recover_no_my_error_content,
        )

    override val primaryBtnText: CharSequence get() =
        translate(
            "base.something.error.alert.button.ok",
            my.com.dorrevia.common.R.string.common_btn_ok,
        )

    /**
     * Overridden only to defer to the interface's default secondary label.
     */
    override val secondaryBtnText: CharSequence? get() = super.secondaryBtnText
}
