/*
 * Provides ICommonImageTipsDialogI18n texts keyed under highrisktransaction.contingency, with the
 * high_risk_transaction_contingency resources and the common close label as defaults. Only the
 * body receives span handling, through TNGLanguageStoreManager and the required listener. Each
 * property is a getter, so the lookups run again on every access.
 */
package my.com.dorrevia.common.dialogs.generalerrordialog.multilang

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

class CommonUapErrorI18n(val spanClickListener: SpanStringUtils.Listener) :
    ICommonImageTipsDialogI18n {

    override val content: CharSequence
        get() {
            // It uses the same default resource as CommonSomethingErrorI18n but a different
            // translation key, so the two can diverge once translations are loaded.
            return TNGLanguageStoreManager.setLanguageSpanString(
                ClientHelper.client.context,
                translate(
                    key = "highrisktransaction.contingency.subtitle",
                    default = R.string.high_risk_transaction_contingency_subtitle
                ), spanClickListener
            )
        }

    override val primaryBtnText: CharSequence get() = translate(
        key = "highrisktransaction.contingency.btn.close",
        default = R.string.common_btn_close,
    )
    /**
     * The secondary label is shared through defaultSubtitle, as in the other variants.
     */
    override val secondaryBtnText: CharSequence? get() = defaultSubtitle()
    override val title: CharSequence get() = translate(
        key = "highrisktransaction.contingency.title",
        default = R.string.high_risk_transaction_contingency_title)
}
