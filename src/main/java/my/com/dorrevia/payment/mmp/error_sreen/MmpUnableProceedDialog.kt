/*
 * Configures a BaseMmpErrorDialog for a rejected claim, with a second, link-styled button. The
 * primary and secondary clicks are emitted as separate MmpResultEvent values. The body text is
 * turned into a span string whose clicks go to the base's contentSpanClickListener. Unlike its
 * siblings, it restyles the secondary button and answers false to the base's secondary dismiss
 * question, so a secondary click only produces an event.
 */
package my.com.dorrevia.payment.mmp.error_sreen

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.mmp_error.BaseMmpErrorDialog
import my.com.dorrevia.common.dialogs.mmp_error.MmpResultEvent
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.payment.R

class MmpUnableProceedDialog : BaseMmpErrorDialog() {

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val imageRes: Int
        get() = R.drawable.error_paymentfailed_visual

    /**
     * Reads contentSpanClickListener from the base while this subclass's initializers run, so the
     * base must have it ready by then; the I18n object then keeps that same listener for every
     * later read of content.
     */
    override val i18n: ICommonImageTipsDialogI18n = I18n(contentSpanClickListener)

    override val layoutMode: Int
        get() = currentLayoutMode

    override fun onPrimaryBtnClick() {
        notifyEvent(MmpResultEvent.PrimaryClick)
    }

    /**
     * Only this dialog in the package overrides the secondary click, sending SecondaryClick so
     * callers can tell it apart from the primary action.
     */
    override fun onSecondaryBtnClick() {
        notifyEvent(MmpResultEvent.SecondaryClick)
    }

    /**
     * The siblings keep the inherited answer; here it is false, paired with the SecondaryClick
     * event above.
     */
    override fun secondaryNeedDismiss(): Boolean {
        return false
    }

    /**
     * Turns the default secondary button into a borderless, colored text link sized to its content
     * instead of a full button.
     */
    override fun updateSecondaryBtn() {
        val btnSecondary: CommentBottomButton = binding.btnSecondary
        btnSecondary.setBorderWidth(0)
        btnSecondary.setTextColor(ContextCompat.getColor(requireContext(), my.com.dorrevia.common.R.color.tngd_0064FF))
        val layoutParams = btnSecondary.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Margins and padding are applied only for margin-capable params; otherwise the button
        // just gets the wrap-content size. The 12dp value becomes both the bottom margin and the
        // bottom padding, the sides get 16dp, and the top keeps its current padding.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val bottomMargin: Int = TngDensityUtil.dp2px(12)
            val padding: Int = TngDensityUtil.dp2px(16)
            layoutParams.bottomMargin = bottomMargin
            btnSecondary.setPadding(
                    padding,
                    btnSecondary.paddingTop,
                    padding,
                    bottomMargin
            )
        }
        // Reassigning the mutated params makes the view request a new layout with the changed size
        // and margin.
        btnSecondary.layoutParams = layoutParams
    }

    private class I18n(val spanClickListener: SpanStringUtils.Listener) : ICommonImageTipsDialogI18n {
        override val title: CharSequence get() {
            return translate("mmp.error.risk.reject.title", R.string.mmp_money_packet_unable_proceed_title)
        }

        /**
         * Translates first, then wraps the text with the app context from ClientHelper and the
         * stored listener, so clicks on spans in the body reach the dialog.
         */
        override val content: CharSequence get() {
            val content: String = translate("mmp.error.risk.reject.body", R.string.mmp_money_packet_unable_proceed_desc)
            return TNGLanguageStoreManager.setLanguageSpanString(
                    ClientHelper.getClient().context,
                    content,
                    spanClickListener
            )
        }

        override val primaryBtnText: CharSequence get() {
            return translate("base.network.weak.alert.close", R.string.mmp_money_packet_unable_proceed_cta1)
        }

        /**
         * Uses a real translated label rather than the siblings' defaultSubtitle, since this
         * button acts as a visible link.
         */
        override val secondaryBtnText: CharSequence? get() {
            return translate("mmp.error.tnc", R.string.mmp_money_packet_unable_proceed_cta2)
        }
    }
}
