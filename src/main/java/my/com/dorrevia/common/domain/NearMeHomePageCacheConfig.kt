/*
 * Carries two home page cache settings; by default the contingency flag is off and the expiry time
 * is zero.
 */
package my.com.dorrevia.common.domain

data class NearMeHomePageCacheConfig(
    val homepageCacheContingency: Boolean = false,
    val cacheExpiredTime: Long = 0L
)
