/*
 * Holds display data for one gift sub-activity as nullable strings defaulting to null, including
 * amounts, begin and end times and expiry days kept as text; SubCatalogueVo nests it.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.opmpaasexpress.TngResult

class SubActivityDisplayInfo : TngResult {
    var faqUrl: String? = null
    var giftAmount: String? = null
    var giftRewardType: String? = null
    var tncUrl: String? = null
    var rewardLogoSrc: String? = null
    var rewardGiftCost: String? = null
    var prizeType: String? = null
    var whereToUse: String? = null
    var howDoesItWork: String? = null
    var title: String? = null
    var gmtBegin: String? = null
    var gmtEnd: String? = null
    var expiryDays: String? = null
}
