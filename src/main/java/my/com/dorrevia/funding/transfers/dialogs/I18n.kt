/*
 * Supplies the title, content and primary button text for the overseas emergency image-tips
 * dialog, using translation keys with string resource fallbacks.
 */
package my.com.dorrevia.funding.transfers.dialogs

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * secondaryBtnText is not overridden, so the interface's own implementation of it applies.
 */
class I18n : ICommonImageTipsDialogI18n {
    /**
     * These are getters, so every read runs translate again.
     */
    override val content: CharSequence get() {
        return translate(
            "overseas.emergency.content",
            R.string.duitnow_overseas_emergency_content
        )
    }

    override val title: CharSequence get() {
        return translate(
            "overseas.emergency.title",
            R.string.duitnow_overseas_emergency_title
        )
    }

    override val primaryBtnText: CharSequence get() {
        return translate(
            "overseas.emergency.cta",
            R.string.duitnow_overseas_emergency_cta
        )
    }
}
