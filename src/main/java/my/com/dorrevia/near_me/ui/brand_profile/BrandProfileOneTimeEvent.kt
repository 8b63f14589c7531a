/*
 * Defines the closed set of one-shot events the brand profile screen can emit, each carrying only
 * the data its handler needs; since the class is sealed, a `when` over it must cover every case.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag

sealed class BrandProfileOneTimeEvent : OneTimeEvent {

    data class OnHeaderInfoRequestSuccess(
        val brandId: String
    ) : BrandProfileOneTimeEvent()

    object GoToDetail : BrandProfileOneTimeEvent()

    object FinishActivity : BrandProfileOneTimeEvent()

    /**
     * Pairs an item with a star count as a plain Int; no range check is made here.
     */
    data class OpenReviewSheet(
        val valleRiaItem: ValleRiaItem,
        val star: Int
    ) : BrandProfileOneTimeEvent()

    /**
     * Carries one selected tag, not a list of tags.
     */
    data class UpdateFilters(val selectedFilter: ReviewFilterTag) : BrandProfileOneTimeEvent()
}
