package my.com.dorrevia.near_me.ui.screen_home

import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.near_me.domain.home.TabItem

/**
 * UI state for the Home screen ensuring immutability and type-safety.
 * Represents the complete state of the Home screen as a single source of truth.
 *
 * @property tabs Immutable list of tab items used to render bottom navigation bar.
 * @property selectedTabIndex Currently selected tab index (0-based).
 */
data class HomeUiState(
    val selectedTabIndex: Int,
    val tabs: List<TabItem> = emptyList(),
    val isTabVisible: Boolean
) : UiState
