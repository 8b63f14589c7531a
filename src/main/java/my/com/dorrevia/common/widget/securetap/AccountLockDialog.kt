/*
 * Shows a dialog telling the user their account is locked. It builds on BaseImageTipsDialog by
 * supplying a fixed image, a layout mode, no tracker, and texts from the nested I18n. Its primary
 * button closes it.
 */
package my.com.dorrevia.common.widget.securetap

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R as UserR

class AccountLockDialog : BaseImageTipsDialog() {
    
    override val tracker: AbsImageTipsDialogTracker? = null
    
    override val i18n: ICommonImageTipsDialogI18n = I18n()
    
    override val layoutMode: Int
        get() = 2
    
    override val imageRes: Int = R.drawable.common_img_eligibility
    
    /**
     * dismissAllowingStateLoss lets the close run even after the host has saved its state, where a
     * plain dismiss would throw.
     */
    override fun onPrimaryBtnClick() {
        dismissAllowingStateLoss()
    }
    
    /**
     * Each getter calls translate with a key and a string resource on every read, so no text is
     * cached.
     */
    private class I18n : ICommonImageTipsDialogI18n {
        override val title: CharSequence
            get() = translate(
                "linkdevice.accountlocked.title",
                UserR.string.user_secure_tap_account_lock_title
            )
        override val content: CharSequence
            get() = translate(
                "linkdevice.accountlocked.desc",
                UserR.string.user_secure_tap_account_lock_desc
            )
        /**
         * The button label pairs the lock-specific key with the shared close string.
         */
        override val primaryBtnText: CharSequence
            get() = translate(
                "linkdevice.accountlocked.cta",
                UserR.string.user_common_close
            )
        /**
         * The secondary label defers to the interface default.
         */
        override val secondaryBtnText: CharSequence?
            get() = super.secondaryBtnText
    }
}
