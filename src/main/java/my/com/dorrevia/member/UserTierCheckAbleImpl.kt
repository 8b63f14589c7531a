/*
 * Returns a tier and risk flag fixed at construction, which drive the inherited tier checks.
 */
package my.com.dorrevia.member

/**
 * [UserTierCheckable] implementation.
 */
class UserTierCheckAbleImpl(private val userTier: String? = null, private val isTierRisk: Boolean? = null) : UserTierCheckable {

    override fun getCurrentTier(): String? {
        return userTier
    }

    override fun isTierRiskUser(): Boolean {
        // Null counts as not risky.
        return isTierRisk ?: false
    }

}
