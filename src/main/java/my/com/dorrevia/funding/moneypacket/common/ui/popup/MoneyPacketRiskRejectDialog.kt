/*
 * Shows an open, reusable image tip dialog for a money packet rejected on risk grounds. It has a
 * close button and a second button that opens the terms page in an in-app web view. Its public
 * nested I18n takes the base class's span listener, so subclasses can reuse the same texts. After
 * the base builds the view, the secondary button is restyled.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.popup

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.funding.moneypacket.common.ui.i18n.MoneyPacketCommonI18n

open class MoneyPacketRiskRejectDialog : BaseImageTipsContentSpanDialog() {

    /**
     * Public and static-nested, so callers or subclasses can build it with any span listener.
     */
    class I18n(private val contentSpanClickListener: SpanStringUtils.Listener) : ICommonImageTipsDialogI18n {
        /**
         * Falls back to a funding string resource rather than inline text.
         */
        override val title: String get() {
            return translate(
                "money_packet.common_error.risk_reject.title",
                my.com.dorrevia.funding.R.string.fund_money_packet_risk_reject_title
            )
        }

        /**
         * Builds a new SpannableString on each read, so span listeners and language stay current.
         */
        @Suppress("UsePropertyAccessSyntax")
        override val content: SpannableString get() {
            return TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.getClient().context,
                translate(
                    "money_packet.common_error.risk_reject.desc",
                    my.com.dorrevia.funding.R.string.fund_money_packet_risk_reject_desc
                ),
                contentSpanClickListener
            )
        }

        override val primaryBtnText: String get() {
            return MoneyPacketCommonI18n.close
        }

        override val secondaryBtnText: String get() {
            return MoneyPacketCommonI18n.tnc
        }
    }

    override val tracker: AbsImageTipsDialogTracker? = null


    override val layoutMode: Int = 2

    override val imageRes: Int = R.drawable.common_img_eligibility

    /**
     * Declared as the concrete I18n type, which is narrower than the interface, so subclasses see
     * the secondary button text directly.
     */
    override val i18n: I18n = I18n(contentSpanClickListener)

    override fun onPrimaryBtnClick() {
        dismiss()
    }

    override fun onSecondaryBtnClick() {
        // The dialog stays open after the page opens. requireActivity() throws
        // IllegalStateException if the dialog is no longer attached.
        WebViewMicroApp.start(requireActivity(), "https://www.wallet.example/terms-conditions/money-packet")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must follow super, because binding and the button views exist only after the base has
        // inflated the layout.
        super.onViewCreated(view, savedInstanceState)
        val secondBtnContainer: CommentBottomButton = binding.btnSecondary
        // Removing the background and applying a colour resource makes the second button look like
        // a plain text link instead of a filled button.
        secondBtnContainer.setBackground(null)
        secondBtnContainer.setTextColor(ContextCompat.getColor(requireContext(), R.color.tngd_0064FF))
    }
}
