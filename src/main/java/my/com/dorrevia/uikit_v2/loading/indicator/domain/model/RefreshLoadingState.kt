/*
 * Maps a SmartSwipeStateFlag to one of three refresh label states through convertor, the only
 * logic here. A flag not named in any branch throws NoWhenBranchMatchedException.
 */
package my.com.dorrevia.uikit_v2.loading.indicator.domain.model

import kotlin.NoWhenBranchMatchedException
import my.com.dorrevia.uikit_v2.loading.refreshlayout.ui.common.SmartSwipeStateFlag

enum class RefreshLoadingState {
    PULL_DOWN_REFRESH,
    REFRESHING,
    RELEASE;

    companion object {
        fun convertor(refreshFlag: SmartSwipeStateFlag): RefreshLoadingState {
            return when {
                refreshFlag == SmartSwipeStateFlag.Idle || refreshFlag == SmartSwipeStateFlag.TipsDown || refreshFlag == SmartSwipeStateFlag.Error -> PULL_DOWN_REFRESH
                // The Refresh case uses an is-check, so any instance of that type counts, while
                // every other flag is matched by equality.
                refreshFlag == SmartSwipeStateFlag.Refreshing || refreshFlag == SmartSwipeStateFlag.PullDownRefreshAction || refreshFlag == SmartSwipeStateFlag.Success || refreshFlag is SmartSwipeStateFlag.Refresh -> REFRESHING
                refreshFlag == SmartSwipeStateFlag.TipsRelease -> RELEASE
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
