/*
 * Provides the title, body and close button text for the gold eligibility tips dialog, each
 * resolved from a copy key with a resource on every read.
 */
package my.com.dorrevia.funding.gold.ui

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.common.R as CommonR

@StabilityInferred(1)
class GoldEligibleDialogI18n : ICommonImageTipsDialogI18n {

    override val title: CharSequence get() = translate("gold.unEligible.title", R.string.fund_gold_package_eligible_title)

    override val content: CharSequence get() = translate("gold.unEligible.content", R.string.fund_gold_package_eligible_sub_title)

    /**
     * The close label comes from the common module's resources and a shared base key rather than
     * gold-specific copy.
     */
    override val primaryBtnText: CharSequence get() = translate("base.result.button.close", CommonR.string.common_btn_close)


}
