/*
 * One-off effects sent to the UI apart from state, sealed so a when over them can be exhaustive.
 */
package my.com.dorrevia.near_me.ui.valleria.domain

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

sealed interface ValleRiaOneTimeEvent : OneTimeEvent {

    /**
     * Both the item and star are required here, while showClose has a default.
     */
    data class OpenReviewSheet(
        val reviewItem: ValleRiaItem,
        val star: Int,
        // 是否显示 X 关闭按钮
        val showClose : Boolean = true
    ) : ValleRiaOneTimeEvent

    object TryAgain : ValleRiaOneTimeEvent
    object ExploreNow: ValleRiaOneTimeEvent

    object ClosePage : ValleRiaOneTimeEvent
}
