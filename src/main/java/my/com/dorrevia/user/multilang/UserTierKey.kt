/*
 * Holds translation keys for tier-upgrade banners on the profile, transfer and payment screens as
 * compile-time constants in a companion object, so callers use them without creating an instance.
 */
package my.com.dorrevia.user.multilang

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class UserTierKey {
    companion object {
        /**
         * Ends with a dot, as the msg key below does, so it is a prefix that needs a suffix before
         * it is a full key; the LITE variants are full keys.
         */
        const val PROFILE_TIER_UPGRADE_BANNER_CTA = "profile.tier.upgrade.banner.cta."
        const val PROFILE_TIER_UPGRADE_BANNER_NEW_CTA_LITE =
            "profile.tier.upgrade.banner.new.cta.LITE"
        const val PROFILE_TIER_UPGRADE_BANNER_MSG = "profile.tier.upgrade.banner.msg."
        const val PROFILE_TIER_UPGRADE_BANNER_NEW_MSG_LITE =
            "profile.tier.upgrade.banner.new.msg.LITE"
        const val TRANSFER_TIER_UPGRADE_BANNER_CTA = "transfer.tier.upgrade.banner.cta"
        const val TRANSFER_TIER_UPGRADE_BANNER_MSG = "transfer.tier.upgrade.banner.msg"
        const val PAYMENT_TIER_UPGRADE_BANNER_CTA = "payment.tier.upgrade.banner.cta"
        const val PAYMENT_TIER_UPGRADE_BANNER_MSG = "payment.tier.upgrade.banner.msg"
    }
}
