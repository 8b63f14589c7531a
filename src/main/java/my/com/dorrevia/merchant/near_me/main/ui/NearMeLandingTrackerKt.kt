/*
 * Tracking identifiers for the landing page voucher grid and page view, kept as compile-time
 * constants. Their values equal the literals that NearMeLandingTracker passes to SPM and CT.
 */
@file:JvmName("NearMeLandingTrackerKt")

package my.com.dorrevia.merchant.near_me.main.ui

const val CT_NEAR_ME_LANDING_VOUCHER_CLICK_NAME: String = "vouchergrid"
const val CT_NEAR_ME_LANDING_VOUCHER_CLICK_TYPE: String = "vouchers"
const val CT_NEAR_ME_PAGE_VIEW_LANDING_PAGE: String = "nearmeRevamp1.5"
const val KEY_VOUCHER_ID: String = "voucherId"
const val KEY_VOUCHER_NAME: String = "voucherName"
const val SPM_CLICK_LANDING_PAGE_VOUCHER_GRID: String = "TNGAPP.MERCHANTNEARME.CLICK.NEARME-REVAMP1.5-VOUCHERGRID"
const val SPM_EXPOSURE_LANDING_PAGE: String = "TNGAPP.MERCHANTNEARME.VIEW.NEARME-REVAMP1.5"
