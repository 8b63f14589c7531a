package my.com.dorrevia.merchant.near_me.review.ui

/**
 * Log tag shared by the review feed's paging messages; filter logcat on this value to follow page
 * loads.
 */
private const val TAG = "DISCOVER_PAGING"
