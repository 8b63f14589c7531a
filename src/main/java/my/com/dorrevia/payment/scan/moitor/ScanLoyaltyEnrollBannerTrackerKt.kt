/*
 * Holds the page name passed to rewards tracking from scan payment.
 */
@file:JvmName("ScanLoyaltyEnrollBannerTrackerKt")

package my.com.dorrevia.payment.scan.moitor

const val CT_PAGE_VIEW_SCAN_PAYMENT = "scanPayment"
