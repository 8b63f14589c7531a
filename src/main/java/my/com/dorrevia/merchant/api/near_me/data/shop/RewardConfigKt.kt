/*
 * Default cashback and voucher reward configs; JvmName sets the Java class name for these
 * top-level values.
 */
@file:JvmName("RewardConfigKt")

package my.com.dorrevia.merchant.api.near_me.data.shop

private const val CAMPAIGN_TEXT = "VOUCHER"
private const val MMP_TEXT = "CASHBACK"

val defaultMmpConfig = RewardConfig(RewardType.CASHBACK, MMP_TEXT)
val defaultCampaignConfig = RewardConfig(RewardType.VOUCHER, CAMPAIGN_TEXT)
