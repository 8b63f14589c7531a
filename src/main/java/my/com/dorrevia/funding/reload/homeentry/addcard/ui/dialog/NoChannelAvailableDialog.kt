/*
 * Configures the shared BaseImageTipsDialog for the case where no reload channel is available,
 * through overrides for layout mode, texts, an image and a null tracker. Its one primary button
 * only dismisses the dialog.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui.dialog

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate

@StabilityInferred(parameters = 0)
internal class NoChannelAvailableDialog : BaseImageTipsDialog() {

    override val layoutMode: Int
        get() = 1

    override val i18n: I18n = I18n()

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.common_img_contingency

    override fun onPrimaryBtnClick() {
        dismiss()
    }

    /**
     * Each text is a getter rather than a stored value, so translate runs again on every read
     * instead of once when the dialog is built. The keys come from the reload bind alert group,
     * with funding string resources passed alongside them.
     */
    @StabilityInferred(parameters = 1)
    class I18n : ICommonImageTipsDialogI18n {

        override val content: String
            get() = translate(
                "reload.bind.alert.title.unavailable_msg",
                my.com.dorrevia.funding.R.string.fund_no_channel_available_msg
            )

        override val primaryBtnText: String
            get() = translate(
                "reload.bind.alert.button.close",
                my.com.dorrevia.funding.R.string.fund_reload_close
            )

        override val title: String
            get() = translate(
                "reload.bind.alert.title.unavailable_error",
                my.com.dorrevia.funding.R.string.fund_no_channel_available_title
            )
    }
}
