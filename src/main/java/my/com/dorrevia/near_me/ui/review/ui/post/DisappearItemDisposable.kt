/*
 * Records a review item's disappearance: when the Compose effect that returns this result is
 * disposed, it sends a RecordDisappearItem event carrying that item.
 */
package my.com.dorrevia.near_me.ui.review.ui.post

import androidx.compose.runtime.DisposableEffectResult

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.near_me.ui.review.domain.ReviewOneTimeEvent

/**
 * just to record disappear item .
 *
 */

class DisappearItemDisposable(
    private val sendEvent: (ReviewOneTimeEvent) -> Unit,
    private val item: ReviewItem
) : DisposableEffectResult {
    override fun dispose() {
        sendEvent(ReviewOneTimeEvent.RecordDisappearItem(item))
    }
}
