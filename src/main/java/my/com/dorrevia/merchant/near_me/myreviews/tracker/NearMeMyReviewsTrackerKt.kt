/*
 * Fixed spm ids and page-view names used by the My Reviews tracker. In each spm id the third
 * dot-separated part is CLICK or VIEW, matching whether spmClick or spmExpose sends it. Those
 * marked internal are visible only within this module.
 */
package my.com.dorrevia.merchant.near_me.myreviews.tracker

internal const val SPM_CLICK_MY_REVIEWS_SEE_ALL = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYREVIEWS-SEEALLREVIEWS"
internal const val SPM_CLICK_MY_REVIEWS_TO_BE = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYREVIEWS-TOBEREVIEWED"
const val SPM_CLICK_MY_REVIEWS_BACK = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYREVIEWS-BACK"

const val SPM_EXPOSURE_MY_REVIEWS = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-MYREVIEWS"

const val NEAR_ME_PAGE_VIEW_MY_REVIEWS = "nearmeMyReviews"

internal const val SPM_EXPOSURE_MY_REVIEWS_ALL_REVIEWS = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-MYREVIEWS-SEEALLREV"
internal const val SPM_CLICK_MY_REVIEWS_ALL_REVIEW_SHOP = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYREVIEWS-SHOPDETAILS"
internal const val SPM_CLICK_MY_REVIEWS_ALL_REVIEW_REPORT = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYREVIEWS-REPORT"
internal const val SPM_CLICK_MY_REVIEWS_ALL_REVIEW_BACK = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-MYREVIEWS-BACK"
/**
 * Sent as pageView in the ct events of the onUserReview methods.
 */
internal const val NEAR_ME_PAGE_VIEW_USER_REVIEW = "nearmeallReviews"
