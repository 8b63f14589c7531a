/*
 * Operation names that match the annotations on PromotionTask.rewardQuery and
 * PromotionTask.oldRewardQuery.
 */
package my.com.dorrevia.common.cashback.model.rpc

const val REWARDS_QUERY = "ap.tngdwallet.promotion.loyalty.point.query"

const val OLD_REWARDS_QUERY = "ap.tngdwallet.promotion.rewards.query"
