/*
 * Fixed integer ids that key separate flags and locks in the lock manager.
 */
package my.com.dorrevia.merchant.near_me.statistic.upload.domain.model

private const val TAG = "NearMeLogManager"

const val LIKE_SHARE_LOCK_ID = 1

const val IMPRESSION_LOCK_ID = 2
