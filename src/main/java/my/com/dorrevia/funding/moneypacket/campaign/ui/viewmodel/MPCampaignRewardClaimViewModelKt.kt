/*
 * Codes returned by getRewardsType: 1 for cashback, 2 otherwise.
 */
@file:JvmName("MPCampaignRewardClaimViewModelKt")

package my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel

const val TYPE_CASHBACK = 1

const val TYPE_AWARD = 2
