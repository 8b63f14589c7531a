package com.norvinex.reveal.effect

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import my.com.dorrevia.uikit_v2.guidedui.reveal.ActualRevealable
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealOverlayScope
import my.com.dorrevia.uikit_v2.guidedui.reveal.RevealState

/**
 * Interface for various implementations of an overlay effect.
 */
interface RevealOverlayEffect {

    /**
     * The overlay composable.
     *
     * @param revealState Calls the reveal actions.
     * @param currentRevealable The currently revealed item.
     * @param nextRevealable The next revealable item.
     * @param modifier Modifier which should be applied to the overlay composable. Directly apply
     * it to a `Box` or use it as the `modifier` argument for an other composable.
     * @param isRevealed `true` if the item is currently revealed.
     * @param content The actual content composables which are revealed by the overlay. Invoke
     * `content` from your composable to render it.
     */
    @Composable
    fun Overlay(
        revealState: RevealState,
        currentRevealable: State<ActualRevealable?>,
        nextRevealable: State<ActualRevealable?>,
        modifier: Modifier,
        isRevealed: Boolean,
        content: @Composable RevealOverlayScope.(Any) -> Unit
    )

    /**
     * Animation spec which should be applied to an item's alpha channel (i.e. fade in/out)
     */
    val alphaAnimationSpec: AnimationSpec<Float>
}
