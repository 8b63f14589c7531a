/*
 * Main catalogue entry: display info, fully-claimed flag and reward parent.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.opmpaasexpress.TngResult

class MainCatalogueVO : TngResult{

    var activityDisplayInfo: ActivityDisplayInfo? = null

    var isFullyClaimed:Boolean = false

    var rewardParent: String? = null

}
