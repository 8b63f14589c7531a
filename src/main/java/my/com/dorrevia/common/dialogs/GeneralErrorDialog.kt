/*
 * Shows an image tips dialog through BaseImageTipsContentSpanDialog with a fixed contingency
 * image, no tracker and layout mode 2. Its texts come from highrisktransaction.contingency
 * translation keys paired with string resources. The primary button only dismisses, and the
 * content is turned into a span string wired to the inherited contentSpanClickListener.
 */
package my.com.dorrevia.common.dialogs

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

@StabilityInferred(parameters = 0)
class GeneralErrorDialog : BaseImageTipsContentSpanDialog() {

    override val tracker: AbsImageTipsDialogTracker? = null

    override val imageRes: Int = R.drawable.common_img_contingency

    override fun onPrimaryBtnClick() {
        // Allows state loss so that a dismiss after the host has saved its state does not throw.
        dismissAllowingStateLoss()
    }

    override val layoutMode: Int get() = 2

    override val i18n: ICommonImageTipsDialogI18n = I18n(contentSpanClickListener)

    private class I18n(private val contentSpanClickListener: SpanStringUtils.Listener) : ICommonImageTipsDialogI18n {

        override val title get() = "highrisktransaction.contingency.title".translate(R.string.high_risk_transaction_contingency_title)

        override val content: CharSequence
            get() {
                // Translated on each read, then passed with the app client context and the
                // listener to setLanguageSpanString.
                val text = "highrisktransaction.contingency.subtitle".translate(R.string.high_risk_transaction_contingency_subtitle)
                return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.client.context, text, contentSpanClickListener)
            }

        override val primaryBtnText: String get() = "highrisktransaction.contingency.btn.close".translate(R.string.common_btn_close)

    }
}
