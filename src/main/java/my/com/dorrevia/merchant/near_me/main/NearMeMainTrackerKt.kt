/*
 * Holds the SPM ids, CT event names and CT field values used by the Near Me trackers. JvmName
 * fixes the Java class name under which these top-level constants are reached.
 */
@file:JvmName("NearMeMainTrackerKt")

package my.com.dorrevia.merchant.near_me.main

/**
 * Near Me SPM ids
 */
const val SPM_NEAR_ME_GPS_RATIONALE_EXPOSURE = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-LOCATIONERROR"
/**
 * These are the SPM ids for the settings and back buttons on the location rationale, sent as
 * clicks.
 */
const val SPM_NEAR_ME_GPS_RATIONALE_CTA = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-LOCATIONERRORGTS"
const val SPM_NEAR_ME_GPS_RATIONALE_BACK = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-LOCATIONERRORBACK"
/**
 * There is one SPM id per tab, each sent by the matching tab click method in NearMeMainTracker.
 */
const val SPM_NEAR_ME_TAB_CLICK_EXPLORE =
    "TNGAPP.MERCHANTNEARME.GO.NEARME-EXPLOREGRID-EXPLORELIST"
const val SPM_NEAR_ME_TAB_CLICK_SHOPS = "TNGAPP.MERCHANTNEARME.GO.NEARME-EXPLOREGRID-SHOPS"
const val SPM_NEAR_ME_TAB_CLICK_MY_REVIEWS = "TNGAPP.MERCHANTNEARME.GO.NEARME-EXPLOREGRID-MYREVIEWS"


/**
 * This value is written under appModule in every CT event from NearMeMainTracker.
 */
const val CT_MERCHANT_NEAR_ME_APP_MODULE = "Merchant"
/**
 * These are the event names NearMePageTracker passes to ctPushEvent for view and click events.
 */
const val CT_MERCHANT_NEAR_ME_VIEW = "MerchantNearMeView"
const val CT_MERCHANT_NEAR_ME_CLICK = "MerchantNearMeClick"
/**
 * These are the values written under pageView and clickName in the CT event maps.
 */
const val NEAR_ME_PAGE_VIEW_NEED_LOCATION = "needyourLocation"
const val NEAR_ME_PAGE_VIEW_UNSUPPORTED_LOCATION = "NearMeShopsListUnsupported"
const val NEAR_ME_CLICK_NAME_BACK = "back"
const val NEAR_ME_CLICK_NAME_GO_TO_SETTINGS = "gotoSettings"
