/*
 * Holds what one coach mark step shows and does: its text, its place among the steps, its strings,
 * its arrow side and its callbacks.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.uikit_v2.guidedui.common.ui.DefaultCoachMarkI18nImpl

/**
 * Only totalCoachMark and arrowDirection lack defaults, so every caller must pass them; the rest
 * fall back to empty text, position 0, Dispatchers.Default and null callbacks.
 */
data class GuidedUiInfo(
    val title: String = "",
    val description: String = "",
    val totalCoachMark: Int,
    val currentPosition: Int = 0,
    val i18n: ICoachMarkI18n =
        DefaultCoachMarkI18nImpl(),
    val arrowDirection: GuidedUiLocation,
    val coroutineScope: CoroutineDispatcher = Dispatchers.Default,
    val onSkipClicked: (() -> Unit)? = null,
    val onPrimaryClicked: (suspend (Boolean) -> Unit)? = null
)
