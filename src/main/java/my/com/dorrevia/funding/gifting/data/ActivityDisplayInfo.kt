/*
 * Holds nullable display fields for a reward activity, returned as a TngResult and filled in after
 * construction.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.opmpaasexpress.TngResult

public class ActivityDisplayInfo() : TngResult {
    var parentRewardTitle: String? = null

    var rewardLogoSrc: String? = null

    var giftRewardType: String? = null

    var imageSrc: String? = null

    var imageType: String? = null
}
