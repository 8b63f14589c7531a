/*
 * Supplies the title, body and button labels for the something-error dialog through
 * ICommonImageTipsDialogI18n. The body and title fall back to the
 * high_risk_transaction_contingency resources. The single button falls back to the common OK
 * label. The values are computed in getters, so they are produced again on each read.
 */
package my.com.dorrevia.common.dialogs.generalerrordialog.multilang

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

/**
 * Unlike the server-error variant, the listener here is required and non-null, and it is public.
 */
class CommonSomethingErrorI18n(val spanClickListener: SpanStringUtils.Listener) :
    ICommonImageTipsDialogI18n {

    override val content: CharSequence
        get() {
            // The translated body is passed with the listener to TNGLanguageStoreManager, which
            // builds the spanned text shown to the user.
            return TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.client.context,
                translate(
                    key = "base.something.error.alert.message",
                    default = R.string.high_risk_transaction_contingency_subtitle
                ), spanClickListener
            )
        }

    override val primaryBtnText: CharSequence get() = translate(
        key = "base.something.error.alert.button.ok",
        default = R.string.common_btn_ok,
    )
    /**
     * The secondary label comes from the shared defaultSubtitle helper rather than from a
     * translation key.
     */
    override val secondaryBtnText: CharSequence? get() = defaultSubtitle()
    override val title: CharSequence get() = translate(
        key = "base.something.error.alert.title",
        default = R.string.high_risk_transaction_contingency_title)
}
