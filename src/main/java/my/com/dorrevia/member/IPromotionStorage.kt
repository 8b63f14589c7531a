package my.com.dorrevia.member

import kotlin.ReplaceWith

interface IPromotionStorage {

    /**
     * Null means no points are cached; read together with loyaltyPointsCacheTime.
     */
    fun getLoyaltyPoints(): Int?

    fun getLoyaltyPointsCacheTime(): Long?

    fun notifyUserOnboard()

    /**
     * Replaced with getIsLoyaltyUserFlag
     */
    @Deprecated(
        "Replaced with getIsLoyaltyUserFlag",
        ReplaceWith("getIsLoyaltyUserFlag()", "my.com.dorrevia.member.PromotionStorageImpl.getIsLoyaltyUserFlag")
    )
    fun isUserOnboard(): Boolean

    fun getIsLoyaltyUserFlag(): Boolean?

    /**
     * Saves the loyalty user onboarded flag.
     *
     * @param isOnboarded A Boolean indicating whether the loyalty user has been onboarded.
     */
    fun saveIsLoyaltyUserFlag(isOnboarded: Boolean?)

    /**
     * Nullable so callers can tell a value never fetched or stored apart from false.
     */
    fun getAmcsIsLoyaltyUserFlag(): Boolean?

    /**
     * Saves the loyalty points.
     *
     * @param points The loyalty points to save.
     */
    fun saveLoyaltyPoints(points: Int?)

    /**
     * Call on logout so cached loyalty state is not carried over to the next user.
     */
    fun onUserLogout()

    fun getLoyaltyExpirePoints(): Int?
    fun saveLoyaltyExpirePoints(points: Int?)
    fun getLoyaltyExpireDisplayHomepage(): Boolean?
    fun saveLoyaltyExpireDisplayHomepage(isDisplay: Boolean?)


}

/**
 * Name of the preference file holding all promotion keys below.
 */
private const val SP_NAME = "promotion"
private const val KEY_LOYALTY_IS_ONBOARDED_FLAG = "loyaltyIsOnboardedFlag"
private const val KEY_LOYALTY_POINTS = "loyaltyPoints"
private const val KEY_LOYALTY_POINTS_CACHE_TIME_STAMP = "loyaltyPointsCacheTime"
/**
 * These two public keys are separate from the private storage keys above and are not
 * interchangeable with them.
 */
const val KEY_LOYALTY_POINTS_CACHE_TIME_STAMP_JSAPI = "loyalty_points_cache_time"
const val KEY_LOYALTY_POINTS_JSAPI = "loyalty_points"
private const val KEY_LOYALTY_EXPIRED_POINTS = "loyaltyExpiredPoints"
private const val KEY_LOYALTY_EXPIRED_DISPLAY_HOMEPAGE = "loyaltyExpiredIsDisplayInHomepage"
