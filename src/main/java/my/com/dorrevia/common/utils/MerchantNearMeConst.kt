/*
 * Shared near-me constants: tracking prefixes and event names, paging defaults and a date pattern.
 */
package my.com.dorrevia.common.utils

object MerchantNearMeConst {
    const val NEAR_ME_SPM_PREFIX = "TNGAPP.MERCHANTNEARME"
    /**
     * View and click prefixes extend NEAR_ME_SPM_PREFIX, so editing it renames both.
     */
    const val NEAR_ME_SPM_VIEW_PREFIX = "$NEAR_ME_SPM_PREFIX.VIEW.NEARME-"
    const val NEAR_ME_SPM_CLICK_PREFIX = "$NEAR_ME_SPM_PREFIX.CLICK.NEARME-"
    const val NEAR_ME_EVENT_CLICK = "NearMeRevampClick"
    const val NEAR_ME_EVENT_VIEW = "NearMeRevampView"
    const val NEAR_ME_MODULE = "NearMe"

    const val FIRST_PAGE_INDEX = 1
    const val DEFAULT_PAGE_SIZE = 12

    const val DATE_ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
}
