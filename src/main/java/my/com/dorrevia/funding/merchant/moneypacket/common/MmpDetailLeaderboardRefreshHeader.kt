/*
 * Provides the pull-to-refresh labels for the money packet leaderboard by implementing the refresh
 * header's I18n contract with leaderboard-specific keys and common string resources.
 */
package my.com.dorrevia.funding.merchant.moneypacket.common

import androidx.compose.runtime.internal.StabilityInferred
import com.torlador.uikitsdk.view.list.TngRefreshHeader
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

@StabilityInferred(parameters = 1)
class MmpDetailLeaderboardRefreshHeader: TngRefreshHeader.I18n {
    /**
     * These are initialized values, not getters. All three texts are translated once, when the
     * instance is built, so a later language change needs a new instance.
     */
    override val pullToRefresh: String = translate(
        "mmp.detail.leaderboard.ptr",
        R.string.common_refresh_ptr
    )
    override val releaseToRefresh: String = translate(
        "mmp.detail.leaderboard.rtr",
        R.string.common_refresh_rtr
    )
    override val refreshing: String = translate(
        "mmp.detail.leaderboard.refresh",
        R.string.common_refresh_loading
    )
}
