/*
 * Defines the error dialog for a failed merchant money packet action. It shows an error image, a
 * translated title and body, and a single primary button. The body passes through the language
 * span helper together with the inherited span click listener, so marked spans in the text can
 * react to taps. A primary tap is reported as a PrimaryClick event through notifyEvent. The layout
 * mode reflects the base class's current value on each read.
 */
package my.com.dorrevia.funding.merchant.moneypacket.common.dialogs.mmp_error

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

@StabilityInferred(parameters = 0)
class MmpActionUnsuccessfulDialog : BaseMmpErrorDialog() {

    override val i18n: ICommonImageTipsDialogI18n
    override val imageRes: Int
    override val layoutMode: Int
        get() = currentLayoutMode
    override var tracker: AbsImageTipsDialogTracker? = null

    /**
     * Both vals are assigned here, once per instance. The click listener comes from the base
     * dialog, so it must already exist when this block runs.
     */
    init {
        i18n = I18n(contentSpanClickListener)
        imageRes = R.drawable.fund_biz_trader_enroll_error
    }

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    /**
     * Title, content and button text are getters, so each read translates again rather than
     * keeping the text from construction time.
     */
    private class I18n(val spanClickListener: SpanStringUtils.Listener) : ICommonImageTipsDialogI18n {
        override val title: String
            get() = translate(
                "mmp.merchant.error.cancel.title",
                R.string.fund_mmp_merchant_error_cancel_title
            )
        override val content: CharSequence
            get() {
                val value = translate(
                    "mmp.merchant.error.cancel.body",
                    R.string.fund_mmp_merchant_error_cancel_body
                )
                // The span string is built with the client context held by ClientHelper, not the
                // dialog's own context.
                return TNGLanguageStoreManager.setLanguageSpanString(
                    ClientHelper.getClient().context,
                    value,
                    listener = spanClickListener
                )
            }

        override val primaryBtnText: String
            get() = translate(
                "mmp.merchant.error.close",
                R.string.fund_mmp_merchant_error_cancel_cta
            )
    }
}
