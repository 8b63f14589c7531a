/*
 * Supplies the texts of the notification-enable bottom sheet shown by GoRewardSuccessDialog,
 * translating each one by key on every read.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class GoRewardSuccessCommonImageTipsDialogI18n : ICommonImageTipsDialogI18n {

    override val title: CharSequence
        get() = translate("notification.enable.title", R.string.user_notification_enable_title)

    override val content: CharSequence
        get() = translate("notification.enable.content", R.string.user_notification_enable_content)

    override val primaryBtnText: CharSequence
        get() = translate("notification.enable.cta", R.string.user_notification_enable_cta)

    /**
     * This property is declared non-null, narrowing the interface's nullable type. Its close text
     * comes from the common module's resources rather than this module's.
     */
    override val secondaryBtnText: CharSequence
        get() = translate(
            "base.result.button.close",
            my.com.dorrevia.common.R.string.common_btn_close
        )
}
