/*
 * Each CoachState owns its own RevealCanvasState, created with the instance.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.model

import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealCanvasState

class CoachState {

    internal val revealCanvasState = RevealCanvasState()

}
