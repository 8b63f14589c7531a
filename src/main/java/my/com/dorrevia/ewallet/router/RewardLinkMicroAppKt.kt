/*
 * File-private path pieces that frame the loyalty reward-link web URL.
 */
@file:JvmName("RewardLinkMicroAppKt")

package my.com.dorrevia.ewallet.router

private const val REWARD_LINK_SUB_PATH = "s/loyalty/index.html?"

private const val REWARD_LINK_END_PATH = "#/cms-reward-link"
