package my.com.dorrevia.merchant.near_me.statistic.upload

/**
 * Same text as the unique work name passed to WorkManager for interactions; private, so visible
 * only in this file.
 */
private const val WM_NAME = "InteractionWorker"
