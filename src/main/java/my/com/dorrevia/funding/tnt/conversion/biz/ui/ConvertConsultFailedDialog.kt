/*
 * Shows the image tips dialog used when the conversion consult fails (see
 * TNTConversionViewDelegate). It has no tracker, and its single button only dismisses it.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

class ConvertConsultFailedDialog : BaseImageTipsDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null
    override val layoutMode: Int
        get() = 1

    /**
     * dismissAllowingStateLoss does not throw when the host's state is already saved, so a late
     * tap still closes the dialog.
     */
    override fun onPrimaryBtnClick() = dismissAllowingStateLoss()

    @VisibleForTesting
    class I18n : ICommonImageTipsDialogI18n {
        override val title: CharSequence
            get() = translate(
                "visa.opps.dialog.title",
                my.com.dorrevia.funding.R.string.fund_visa_card_dialog_generic_title
            )

        override val content: CharSequence
            get() = translate(
                "visa.opps.dialog.message",
                my.com.dorrevia.funding.R.string.fund_visa_card_dialog_generic_content
            )

        override val primaryBtnText: CharSequence
            get() = translate(
                "network_error_ok",
                R.string.common_btn_ok
            )
    }

    /**
     * Typed as the concrete I18n rather than the interface, so callers can reach it directly.
     */
    override val i18n: I18n = I18n()
    override val imageRes: Int = my.com.dorrevia.common.R.drawable.common_img_contingency
}
