package my.com.dorrevia.uikit_v2.guidedui.common.model

import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealState

class GuidedItemState {

    /**
     * Create a RevealState from here in order to bind that to the reveal composables and use the
     * reveal and hide functions through [reveal], [revealFirst] and [hide].
     */
    internal val revealState = RevealState()

    suspend fun reveal(coachId: Any) = revealState.reveal(coachId)

    /**
     * Reveals the item whose key is 0, so it only works when coach ids start at integer 0.
     */
    suspend fun revealFirst() = revealState.reveal(0)

    suspend fun hide() = revealState.hide()

}
