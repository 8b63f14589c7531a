/*
 * Effect result that, when its effect leaves composition, sends RecordDisappearItem for its
 * review, an event that ReviewViewModel.sendEvent turns into an impression disappear record.
 */
package my.com.dorrevia.merchant.near_me.review.ui.post

import androidx.compose.runtime.DisposableEffectResult

import kotlin.jvm.functions.Function1

import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.near_me.review.domain.ReviewOneTimeEvent

class PostKtReviewPostDisposable(private val sendEvent: Function1<ReviewOneTimeEvent, Unit>, private val item: ReviewItem) : DisposableEffectResult {
    override fun dispose() {
        sendEvent(ReviewOneTimeEvent.RecordDisappearItem(item))
    }
}
