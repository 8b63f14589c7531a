/*
 * Supplies the translated strings for the merchant money packet poster and its share actions. Each
 * string is looked up once, by translate with a key and a fallback string resource, when the
 * object is built. The step 3 text is chosen on each call from the claim limit, using a singular
 * or plural unit.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.share

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class MMPShareI18n {
    val title: String = translate("mmp.share.poster.title", R.string.fund_mmp_share_title)
    val description: String = translate("mmp.share.poster.subtitle", R.string.fund_mmp_share_description)
    val addressTitle: String = translate("mmp.share.poster.address", R.string.fund_mmp_share_address_title)
    val stepsTitle: String = translate("mmp.share.poster.guide.title", R.string.fund_mmp_share_steps_title)
    val stepsDescription1: String = translate("mmp.share.poster.guide.step1", R.string.fund_mmp_share_steps_description_1)
    val stepsDescription2: String = translate("mmp.share.poster.guide.step2", R.string.fund_mmp_share_steps_description_2)
    /**
     * Plain step 3 text, used when there is no usable claim limit.
     */
    private val stepsDescription3: String = translate("mmp.share.poster.guide.step3", R.string.fund_mmp_share_steps_description_3)

    /**
     * Step 3 text that takes the limit count and its unit as placeholder values.
     */
    private val fullStepsDescription3: String = translate("mmp.share.poster.guide.step3.limit", R.string.fund_mmp_share_steps_description_3_full)
    private val timeSingular = translate("mmp.time.merchant.singular", R.string.fund_mmp_time_merchant_singular)
    private val timePlural = translate("mmp.time.merchant.plural", R.string.fund_mmp_time_merchant_plural)

    val shareCTA = translate("mmp.share.poster.cta1", R.string.fund_mmp_share_cta)
    val downloadCTA = translate("mmp.share.poster.cta2", R.string.fund_mmp_share_download_cta)
    val downloadedToast = translate("mmp.share.poster.toast", R.string.fund_mmp_share_downloaded_toast)

    // Uses the limit-aware text only when the claim limit is a valid number
    fun getStep3CopyWriting(claimLimit: String?): String {
        // toIntOrNull rejects text such as "abc", "2.5" or " 3", and all of these fall back to the
        // plain text.
        return if (claimLimit == null || claimLimit.toIntOrNull() == null) {
            stepsDescription3
        } else {
            buildFullDescription3(claimLimit, calculateUnit(claimLimit))
        }
    }

    private fun buildFullDescription3(count: String, unit: String): String {
        // The count becomes the first placeholder value and the unit the next one.
        return TNGLangPlaceHolderBuilder(count)
            .addPlaceHolderText(unit).build(fullStepsDescription3)
    }

    private fun calculateUnit(claimLimit: String): String {
        // Only a value of exactly 1 takes the singular, and "01" also parses to 1. Zero, negative
        // numbers and anything above 1 take the plural.
        return if (claimLimit.toInt() == 1) timeSingular else timePlural
    }


}
