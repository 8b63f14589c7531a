/*
 * Supplies the text for the gold risk failure dialog. Each getter calls translate with a key and a
 * fallback string resource, and the text is built again on every read.
 */
package my.com.dorrevia.funding.gold.ui

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

class GoldRiskErrorDialogI18n(
    private val contentSpanClickListener: SpanStringUtils.Listener,
) : ICommonImageTipsDialogI18n {

    override val title: CharSequence
        get() = translate(
            "gold.riskFailed.title",
            R.string.fund_gold_package_failure_title
        )

    /**
     * Passes the translated content through setLanguageSpanString with the client's context, so
     * clickable spans in the text report to the listener given to the constructor.
     */
    override val content: CharSequence
        get() = TNGLanguageStoreManager.setLanguageSpanString(
            ClientHelper.getClient().context,
            translate(
                "gold.riskFailed.content",
                R.string.fund_gold_package_failure_content
            ),
            contentSpanClickListener
        )

    override val primaryBtnText: CharSequence
        get() = translate(
            "base.result.button.close",
            my.com.dorrevia.common.R.string.common_btn_close
        )
}
