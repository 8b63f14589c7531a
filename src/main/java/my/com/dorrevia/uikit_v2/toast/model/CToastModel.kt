/*
 * Bundles one toast's text, state, visibility transition and optional dismiss callback.
 */
package my.com.dorrevia.uikit_v2.toast.model

import androidx.compose.animation.core.MutableTransitionState

/**
 * isVisible starts at false with a target of true, so it begins already changing toward visible.
 */
data class CToastModel(
    val text: String = "",
    val toastState: CToastState = CToastState.Generic,
    val isVisible: MutableTransitionState<Boolean> = MutableTransitionState(false).apply { targetState = true },
    val onToastDismissListener: (() -> Unit)? = null
)
