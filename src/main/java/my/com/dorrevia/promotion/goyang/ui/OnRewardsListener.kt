package my.com.dorrevia.promotion.goyang.ui

import my.com.dorrevia.promotion.goyang.data.RewardsResult

/**
 * The GO Yang host gets the claim's result once the success animation has played.
 */
interface OnRewardsListener {
    fun onRewards(result: RewardsResult?)
}
