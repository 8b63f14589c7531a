/*
 * Exposes the hunt screen texts as getters that call translate on every read, with no caching.
 * Three entries take runtime values. Guide step 1 fills in a minimum amount. Guide step 3 picks
 * between a basic text and a limit text. The limit text gets the claim limit and a unit word,
 * which is singular or plural depending on whether the limit is exactly 1.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

@StabilityInferred(parameters = 1)
object MmpHuntI18n {
    /**
     * toInt throws on non-numeric input, but this is reached only through
     * getFullMmpHuntGuideStep3, which getMmpHuntGuideStep3 calls after toIntOrNull has succeeded.
     * Only exactly 1 gives the singular word. "0", "3" and negatives all give the plural.
     */
    private fun calculateUnit(claimLimit: String): String {
        return if (claimLimit.toInt() == 1) translate("mmp.time.singular", R.string.fund_mmp_time_merchant_singular)
        else translate("mmp.time.plural", R.string.fund_mmp_time_merchant_plural)
    }

    val huntTitle: String
        get() = translate("mmp.hunt.title", R.string.fund_mmp_hunt_title)

    val mmpNearYou: String
        get() = translate("mmp.hunt.header", R.string.fund_mmp_hunt_near_you)

    val statsTitle: String
        get() = translate("mmp.hunt.statistic.title", R.string.fund_mmp_hunt_header_stats_title)

    val statsDescQuestion: String
        get() = translate("mmp.hunt.description.title", R.string.fund_mmp_hunt_header_question)

    val statsDescAnswer: String
        get() = translate("mmp.hunt.description.text", R.string.fund_mmp_hunt_header_answer)

    val mmpHuntListEnd: String
        get() = translate("mmp.hunt.list.end", R.string.fund_mmp_hunt_list_end)

    val mmpFaq: String
        get() = translate("mmp.hunt.faq", R.string.fund_mmp_hunt_faq)

    val mmpHuntDialogCtaNegative: String
        get() = translate("mmp.hunt.dialog.cta.negative", R.string.fund_mmp_hunt_dialog_cta_negative)

    val mmpHuntDialogCtaPositive: String
        get() = translate("mmp.hunt.dialog.cta.positive", R.string.fund_mmp_hunt_dialog_cta_positive)

    val mmpTnc: String
        get() = translate("mmp.hunt.tnc", R.string.fund_mmp_hunt_tnc)

    val mmpHuntFailToRetrieveLocation: String
        get() = translate("mmp.hunt.fail.location", R.string.fund_mmp_hunt_fail_location)

    val mmpHuntEmptyTitle: String
        get() = translate("mmp.hunt.empty.title", R.string.fund_mmp_hunt_empty_title)

    val mmpHuntEmptyBody: String
        get() = translate("mmp.hunt.empty.body", R.string.fund_mmp_hunt_empty_body)

    val mmpHuntDetailHeader: String
        get() = translate("mmp.hunt.details.header", R.string.fund_mmp_hunt_detail_header)

    val mmpHuntDetailTitle: String
        get() = translate("mmp.hunt.details.title", R.string.fund_mmp_hunt_detail_title)

    val mmpHuntAccessTitle: String
        get() = translate("mmp.hunt.access.title", R.string.fund_mmp_hunt_access_title)

    val mmpHuntAccessBody: String
        get() = translate("mmp.hunt.access.body", R.string.fund_mmp_hunt_access_body)

    val mmpHuntServicesTitle: String
        get() = translate("mmp.hunt.services.title", R.string.fund_mmp_hunt_services_title)

    val mmpHuntServicesBody: String
        get() = translate("mmp.hunt.services.body", R.string.fund_mmp_hunt_services_body)

    val mmpHuntDetailGuideTitle: String
        get() = translate("mmp.hunt.guide.title", R.string.fund_mmp_hunt_guide_title)

    /**
     * The minimum amount is the only value handed to the builder before the step 1 template is
     * built.
     */
    fun getMmpHuntGuideStep1(minAmount: String): String {
        return TNGLangPlaceHolderBuilder(minAmount)
            .build(translate("mmp.hunt.guide.step1", R.string.fund_mmp_hunt_guide_step1))
    }

    val mmpHuntGuideStep2: String
        get() = translate("mmp.hunt.guide.step2", R.string.fund_mmp_hunt_guide_step2)

    private val mmpHuntGuideStep3Basic: String
        get() = translate("mmp.hunt.guide.step3", R.string.fund_mmp_hunt_guide_step3)

    private val mmpHuntGuideStep3Limit: String
        get() = translate("mmp.hunt.guide.step3.limit", R.string.fund_mmp_hunt_guide_step3_full)

    /**
     * The claim limit goes in first and its unit word second. For "1", calculateUnit returns the
     * singular form. For "5", it returns the plural form.
     */
    private fun getFullMmpHuntGuideStep3(claimLimit: String): String {
        return TNGLangPlaceHolderBuilder(claimLimit)
            .addPlaceHolderText(calculateUnit(claimLimit))
            .build(mmpHuntGuideStep3Limit)
    }

    // Falls back to the basic text when no numeric claim limit is given
    fun getMmpHuntGuideStep3(claimLimit: String?): String {
        // null, "", "abc", "2.5", " 3" and numbers outside the Int range all fail toIntOrNull and
        // yield the basic text. "3" passes and yields the limit text with the plural unit. In the
        // else branch claimLimit is smart-cast to non-null, and the earlier check ensures
        // calculateUnit's toInt cannot throw.
        return if (claimLimit?.toIntOrNull() == null) mmpHuntGuideStep3Basic else 	getFullMmpHuntGuideStep3(claimLimit)
    }

    val mmpHuntDetailBizDescTitle: String
        get() = translate("mmp.hunt.business_desc", R.string.fund_mmp_hunt_detail_biz_desc_title)

    val mmpHuntCopyCta: String
        get() = translate("mmp.hunt.addr.copied", R.string.fund_mmp_hunt_address_copied)

    val mmpHuntDetailAddress: String
        get() = translate("mmp.hunt.address", R.string.fund_mmp_hunt_address)
}
