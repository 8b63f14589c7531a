/*
 * Shows an image tip dialog for a failed request, with one button that finishes the whole activity
 * rather than only closing the dialog. The dialog content is styled, span-bearing text, built from
 * a translated string. Tapping a span in that text goes to the listener that the base dialog
 * supplies.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.popup

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

class FailedErrorDialog : BaseImageTipsContentSpanDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.common_img_eligibility


    /**
     * Passes in the base class's span listener, so taps on spans in the content reach the base
     * dialog's handler.
     */
    override val i18n: ICommonImageTipsDialogI18n = I18n(contentSpanClickListener)

    /**
     * A nested class that is not inner, so it has no reference to the dialog. It gets the listener
     * through its constructor instead.
     */
    private class I18n(private val contentSpanClickListener: SpanStringUtils.Listener) : ICommonImageTipsDialogI18n {
        override val title get() = translate(
            "money_packet.create_status_failed.title",
            "Oh no! Request was unsuccessful"
        )

        // The span string is rebuilt on each read from the app-wide context, the translated text
        // and the listener. The trailing marker in the default text is handed to
        // setLanguageSpanString as part of the string.
        override val content: CharSequence get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate(
                "money_packet.create_status_failed.description",
                "We're unable to process your request. Visit us at https://cs.example/careline-form or call +603-0000 0000 for assistance.\$\$\$50,32:::::::::0:::0"
            ),
            contentSpanClickListener
        )

        override val primaryBtnText get() = MoneyPacketCommonI18n.close
    }

    override fun onPrimaryBtnClick() {
        // Ends the host screen; the dialog goes with it.
        activity?.finish()
    }

    override val layoutMode = 2
}
