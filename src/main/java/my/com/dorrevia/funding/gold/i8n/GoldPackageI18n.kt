/*
 * Supplies the gold package banner and guide texts. Each property pairs a copy-writing key with a
 * bundled string resource and resolves it on every read, so nothing is cached here.
 */
package my.com.dorrevia.funding.gold.i8n

import android.text.SpannableString
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

@StabilityInferred(1)
class GoldPackageI18n {

    val goldBannerTitle: String get() = translate("gold.banner.title", R.string.fund_gold_package_banner_title)

    val goldBannerSubTitle: String get() = translate("gold.banner.content", R.string.fund_gold_package_banner_sub_title)

    val goldBannerCta: String get() = translate("gold.banner.cta", R.string.fund_gold_package_banner_cta)

    val goldBannerRate: String get() = translate("gold.banner.rate", R.string.fund_gold_package_banner_rate)

    val guildTitle: String get() = translate("gold.guide.title", R.string.fund_gold_package_guid_title)

    /**
     * Unlike the plain strings, the guide content is fetched raw and then passed with the
     * application context to setLanguageSpanString. This returns a SpannableString that carries
     * styling, and a new one is built on each access.
     */
    val guildContent: SpannableString
        get() {
        val content = TNGLanguageStoreManager.getCopyWritingString("gold.guide.content", R.string.fund_gold_package_guid_content)
        return TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.getClient().context,content)
    }

    val guildTc: String get() = translate("gold.guide.tc", R.string.fund_gold_package_guid_tc)

    val guildCta: String get() = translate("gold.guide.cta", R.string.fund_gold_package_guid_cta)
}
