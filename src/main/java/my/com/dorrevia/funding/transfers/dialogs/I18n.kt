package my.com.dorrevia.funding.transfers.dialogs

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * No secondary button text is provided here, so only the primary action is given a label.
 */
class I18n : ICommonImageTipsDialogI18n {
    override fun getContent(): CharSequence {
        return translate(
            "overseas.emergency.content",
            R.string.duitnow_overseas_emergency_content
        )
    }

    override fun getTitle(): CharSequence {
        return translate(
            "overseas.emergency.title",
            R.string.duitnow_overseas_emergency_title
        )
    }

    override fun getPrimaryBtnText(): CharSequence {
        return translate(
            "overseas.emergency.cta",
            R.string.duitnow_overseas_emergency_cta
        )
    }
}
