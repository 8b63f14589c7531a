/*
 * Maps a rewards query result, or a cached points value, to one of three view layouts: a call to
 * action only, one label and value, or two label and value pairs. Labels come from Big3I18n. The
 * builders set currentState in their apply blocks, and isLoyaltyEnrolled reads that state. So the
 * flag reflects only the most recent create or createFromCache call on this factory instance.
 */
package my.com.dorrevia.home.control.rewards

import my.com.dorrevia.common.cashback.model.rpc.RewardsQueryResult
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.home.control.i18n.Big3I18n
import my.com.dorrevia.home.control.view.OldRewardsBig3ItemView
import my.com.dorrevia.home.control.view.OldRewardsBig3ItemView.LayoutState

/**
 *  A state-machine which decides what rewards type & count to be displayed
 *  The sequence is important (e.g. reward vs vouchers)
 */
class OldRewardsLayoutStateFactory(private val i18n: Big3I18n) {

    fun create(result: RewardsQueryResult): OldRewardsBig3ItemView.LayoutState {
        val points = result.point
        // The reward count arrives as a string, and a null or non-numeric value counts as zero
        // rewards, so "abc" becomes 0.
        val rewards = result.totalActiveRewardCount?.toIntOrNull() ?: 0
        val vouchers = result.vouchersNum

        return when {
            // Only an explicit false means not onboarded. A null isLoyaltyUser falls through to
            // the checks on points.
            result.isLoyaltyUser == false   -> notOnboard()
            // Without points, rewards take priority over vouchers: 2 rewards and 5 vouchers show
            // only the reward count. With neither, the default call to action appears.
            points == null                  -> when {
                rewards > 0                 -> rewardsOnly(rewards)
                vouchers > 0                -> vouchersOnly(vouchers)
                else                        -> default()
            }
            // The same priority holds when points are present. For example, points 100, rewards 0
            // and vouchers 3 give pointsAndVouchers, while rewards 1 and vouchers 3 give
            // pointsAndRewards.
            rewards < 1 && vouchers < 1     -> pointsOnly(points)
            rewards > 0                     -> pointsAndRewards(points, rewards)
            else                            -> pointsAndVouchers(points, vouchers)
        }
    }

    /**
     * Cached points alone can give only a points-only layout, or the default call to action when
     * they are null. Onboarding status, rewards and vouchers play no part here.
     */
    fun createFromCache(points: Int?): OldRewardsBig3ItemView.LayoutState {
        return points?.let {
            pointsOnly(it)
        } ?: default()
    }

    /**
     * True after any layout that shows points, rewards or vouchers, and false after a
     * call-to-action layout.
     */
    val isLoyaltyEnrolled: Boolean
        get() = currentState != State.NOT_ONBOARD && currentState != State.DEFAULT

    private fun formatPointsDisplay(points: Int): String {
        return TngMoneyUtils.moneyFormatterInteger.format(points)
    }

    /**
     * The first pair holds the reward count as a plain number, and the second holds the formatted
     * points.
     */
    private fun pointsAndRewards(points: Int, rewards: Int): OldRewardsBig3ItemView.LayoutState.TwoData {
        return LayoutState.TwoData(
                i18n.rewards(),
                rewards.toString(),
                i18n.pointsI18n(),
                formatPointsDisplay(points)
        ).apply {
            currentState = State.POINTS_REWARDS
        }
    }

    private fun pointsAndVouchers(points: Int, vouchers: Int): OldRewardsBig3ItemView.LayoutState.TwoData {
        return LayoutState.TwoData(
                i18n.vouchers(),
                vouchers.toString(),
                i18n.pointsI18n(),
                formatPointsDisplay(points)
        ).apply {
            currentState = State.POINTS_VOUCHERS
        }
    }

    private fun pointsOnly(points: Int): OldRewardsBig3ItemView.LayoutState.OneData {
        return LayoutState.OneData(
                i18n.pointsI18n(),
                formatPointsDisplay(points)
        ).apply {
            currentState = State.POINTS_ONLY
        }
    }

    private fun rewardsOnly(rewards: Int): OldRewardsBig3ItemView.LayoutState.OneData {
        return LayoutState.OneData(
                i18n.rewards(),
                rewards.toString()
        ).apply {
            currentState = State.REWARDS_ONLY
        }
    }

    private fun vouchersOnly(vouchers: Int): OldRewardsBig3ItemView.LayoutState.OneData {
        return LayoutState.OneData(
                i18n.vouchers(),
                vouchers.toString()
        ).apply {
            currentState = State.VOUCHERS_ONLY
        }
    }

    /**
     * Shown for a user not marked as non-loyalty who has no points, rewards or vouchers, and for
     * an empty cache.
     */
    private fun default(): OldRewardsBig3ItemView.LayoutState.CtaOnly {
        return LayoutState.CtaOnly(i18n.rewardsCtaDefault()).apply {
            currentState = State.DEFAULT
        }
    }

    private fun notOnboard(): OldRewardsBig3ItemView.LayoutState.CtaOnly {
        return LayoutState.CtaOnly(i18n.rewardsCtaNotOnBoard()).apply {
            currentState = State.NOT_ONBOARD
        }
    }

    /**
     * Only NOT_ONBOARD and DEFAULT count as not enrolled in isLoyaltyEnrolled.
     */
    enum class State {
        DEFAULT,
        NOT_ONBOARD,
        POINTS_ONLY,
        POINTS_REWARDS,
        POINTS_VOUCHERS,
        REWARDS_ONLY,
        VOUCHERS_ONLY
    }

    /**
     * Starts at DEFAULT, so isLoyaltyEnrolled is false until a builder records another state.
     */
    private var currentState = State.DEFAULT
}
