/*
 * One sub-catalogue entry: activity id, reward parent, display info, and a fully-claimed flag
 * defaulting false.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.opmpaasexpress.TngResult

class SubCatalogueVo : TngResult {
    var activityDisplayInfo: SubActivityDisplayInfo? = null
    var activityId: String? = null
    var rewardParent: String? = null
    var isFullyClaimed: Boolean = false
}
