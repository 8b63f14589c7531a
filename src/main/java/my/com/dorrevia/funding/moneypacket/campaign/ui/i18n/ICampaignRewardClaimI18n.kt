/*
 * States the strings that the reward claim popup reads, with both expiry formatters and
 * reward-name lookup by key.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

interface ICampaignRewardClaimI18n {

    fun expiringDays(expiryDays: String): String

    fun expiringHours(hours: String): String

    fun rewardsName(key: String): String

    val checkMyRewards: String
    val rewardHeaderTitle: String
    val primaryCta: String
    val secondaryCta: String
}
