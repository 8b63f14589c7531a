/*
 * Whenever a scroll report is true, sets the shared scrolling flag and sends an event saving that
 * the scroll prompt should no longer show. False reports change nothing.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.compose.runtime.MutableState
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewEvent

internal class ScrollPromptEffect(
    private val sendEvent: (UiEvent) -> Unit,
    private val isScrolling: MutableState<Boolean>,
) {
    suspend operator fun invoke(scrolling: Boolean) {
        if (scrolling) {
            isScrolling.value = true
            sendEvent(ShopProfileReviewEvent.SaveIsShowScrollPrompt(false))
        }
    }
}
