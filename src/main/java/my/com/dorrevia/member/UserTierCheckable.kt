package my.com.dorrevia.member

/**
 * Check user's tier to perform corresponding operations
 */
interface UserTierCheckable {
    companion object{
        /**
         * These key names are fixed strings, so renaming them breaks any stored value that uses
         * the old key.
         */
        const val KEY_CURRENT_TIER="CURRENT_TIER"
        const val KEY_IS_TIER_RISK_USER="IS_TIER_RISK_USER"

        const val PREMIUM = "PREMIUM"
        const val PRO = "PRO"
        const val LITE = "LITE"
        /**
         * The plus sign is part of the value, so "PREMIUM+" never equals PREMIUM.
         */
        const val PREMIUM_PLUS = "PREMIUM+"
    }
    /**
     * get current user tier
     */
    fun getCurrentTier(): String?

    /**
     * Check if current user is Tier Risk user
     */
    fun isTierRiskUser(): Boolean

    /**
     * These checks compare exact strings, so a null or unknown tier makes every one of them false.
     */
    fun isPremiumUser(): Boolean {
        return getCurrentTier() == PREMIUM
    }

    fun isProUser(): Boolean {
        return getCurrentTier() == PRO
    }

    fun isLiteUser(): Boolean {
        return getCurrentTier() == LITE
    }

    fun isPremiumPlusUser(): Boolean {
        return getCurrentTier() == PREMIUM_PLUS
    }
}
