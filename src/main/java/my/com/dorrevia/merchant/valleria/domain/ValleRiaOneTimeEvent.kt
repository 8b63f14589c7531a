/*
 * One-shot effects that open the review sheet for an item and star value, with the close control
 * shown by default, or close the page.
 */
package my.com.dorrevia.merchant.valleria.domain

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem

sealed interface ValleRiaOneTimeEvent : OneTimeEvent {
    data class OpenReviewSheet(
        val reviewItem: ValleRiaItem,
        val star: Int,
        val showClose: Boolean = true
    ) : ValleRiaOneTimeEvent

    object ClosePage : ValleRiaOneTimeEvent
}
