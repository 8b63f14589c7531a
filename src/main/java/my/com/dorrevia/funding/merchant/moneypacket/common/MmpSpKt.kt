/*
 * Declares file-private constants that name the MMP preferences file, its three keys and one hour
 * in milliseconds.
 */
package my.com.dorrevia.funding.merchant.moneypacket.common

private const val SP_NAME = "MMP_SP"

private const val MMP_DETAIL_RECEIPT_COACH_MARK = "mmpDetailCoachMark"

private const val MMP_STATS_VALUE = "mmpStatsValue"

private const val KEY_CACHE_TIME_STAMP = "mmpCacheTime"

private const val ONE_HOUR = 3600000
