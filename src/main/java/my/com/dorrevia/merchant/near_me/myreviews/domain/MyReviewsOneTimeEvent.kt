/*
 * Declares one-time events, kept apart from the persistent state, with ClickItem as the only case.
 */
package my.com.dorrevia.merchant.near_me.myreviews.domain

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

internal sealed interface MyReviewsOneTimeEvent : OneTimeEvent {
    /**
     * showClose is true unless the caller sets it.
     */
    data class ClickItem(
        val item: ValleRiaItem,
        val start: Int,
        val showClose: Boolean = true
    ) : MyReviewsOneTimeEvent
}
