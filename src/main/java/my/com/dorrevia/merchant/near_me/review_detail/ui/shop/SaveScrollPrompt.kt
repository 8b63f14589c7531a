/*
 * On a true input, sets the shared scrolling state and sends an event saving that the scroll
 * prompt should stop showing; false input does nothing.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.shop

import androidx.compose.runtime.MutableState
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopProfileReviewEvent

internal suspend fun saveScrollPrompt(
    isScrollingInput: Boolean,
    setIsScrolling: MutableState<Boolean>,
    sendEvent: (UiEvent) -> Unit,
) {
    if (isScrollingInput) {
        setIsScrolling.value = true

        sendEvent(ShopProfileReviewEvent.SaveIsShowScrollPrompt(false))
    }
}
