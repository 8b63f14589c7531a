/*
 * Resolves the gifting landing page's display strings once, when an instance is built, each from a
 * translation key paired with an Android string resource. Each property is a plain value, so
 * callers read fixed text and no lookup runs again after construction.
 */
package my.com.dorrevia.funding.gifting.landing

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class P2pGiftingLandingI18n {
    /**
     * Header, description and the send and see-all button labels for the top of the landing page.
     */
    val landingTitle = translate("gift.landing.title", R.string.fund_gift_landing_title)
    val landingDesc = translate("gift.landing.desc", R.string.fund_gift_landing_desc)
    val landingCtaSend = translate("gift.landing.cta.send", R.string.fund_gift_landing_cta_send)
    val landingCtaSeeAll = translate("gift.landing.cta.all", R.string.fund_gift_landing_cta_all)
    val landingListTitle = translate("gift.landing.list.title", R.string.fund_gift_landing_list_title)
    /**
     * The FAQ and terms labels use their own keys.
     */
    val landingFaq = translate("gift.landing.faq", R.string.fund_gift_landing_faq)
    val landingTnc = translate("gift.landing.tnc", R.string.fund_gift_landing_tnc)

    // list empty
    val emptyTitle = translate("gift.landing.empty.title", R.string.fund_gift_landing_empty_title)
    val emptyMsg = translate("gift.landing.empty.msg", R.string.fund_gift_landing_empty_msg)

    // category list
    val categoryTitle =
        translate(
            "gift.landing.category.list.title",
            R.string.fund_gift_landing_category_list_title
        )
    /**
     * This see-all label belongs to the category list and has its own key, separate from
     * landingCtaSeeAll used for the gift list.
     */
    val landingCtaSeeAllCategory =
        translate(
            "gift.landing.category.cta.all",
            R.string.fund_gift_landing_category_cta_all
        )

}
