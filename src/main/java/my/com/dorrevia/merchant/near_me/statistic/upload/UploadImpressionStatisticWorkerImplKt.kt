package my.com.dorrevia.merchant.near_me.statistic.upload

/**
 * Same text as the unique work name passed to WorkManager for impressions; private, so visible
 * only in this file.
 */
private const val WM_NAME = "ImpressionWorker"
