/*
 * Keeps the Home screen's bottom tabs and reduces HomeUiEvents into new HomeUiState values. OnInit
 * builds up to five tabs from the landing page config and picks the landing tab. If an Activity
 * tab exists, it also starts a pending-review fetch. The fetch result comes back as an OnTabChange
 * event carrying tabs with the Activity badge set. Selecting the Activity tab clears that badge,
 * and scroll events hide or show the bar.
 */
package my.com.dorrevia.near_me.ui.screen_home

import android.content.Context

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.SimpleMviViewModel
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageState
import my.com.dorrevia.initialization.data.repository.pageconfig.NavigationBottomState
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.domain.home.TabItem
import my.com.dorrevia.near_me.ui.valleria.source.IValleRiaRepository

/**
 * Starts on index 0 with the bar hidden until OnInit supplies tabs; the injected dispatcher, IO by
 * default, runs only the review fetch.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val valleRiaRepository: IValleRiaRepository,
    private val dispatchers: CoroutineDispatcher = Dispatchers.IO
) : SimpleMviViewModel<HomeUiState, HomeUiEvent>(
    initialState = HomeUiState(selectedTabIndex = 0, isTabVisible = false)
) {
    private fun configToTabs(pageConfig: List<LandingPageState>): List<TabItem> {
        // Only the first NavigationBottomState in the config is used; without one there are no
        // tabs.
        val config = pageConfig.filterIsInstance<NavigationBottomState>().firstOrNull()
            ?: return emptyList()

        // A config with seven items yields only the first five tabs, and null fields become empty
        // strings.
        return config.items.take(5).map { item ->
            TabItem(
                itemId = item.itemId ?: "",
                title = item.label ?: "",
                textColor = item.titleColor ?: "",
                selectedTextColor = item.selectedTitleColor ?: "",
                imageUrl = item.defaultImageUrl ?: "",
                selectedImageUrl = item.selectedImageUrl ?: "",
                placeholderRes = when (item.itemId) {
                    // Bundled fallback icons exist only for the Explore, My Voucher and Activity
                    // ids; any other id gets -1.
                    TabType.EXPLORE.tabName -> R.drawable.icon_explore
                    TabType.MY_VOUCHER.tabName -> R.drawable.icon_my_voucher
                    TabType.ACTIVITY.tabName -> R.drawable.icon_activity
                    else -> -1
                },
                selectedPlaceholderRes = when (item.itemId) {
                    TabType.EXPLORE.tabName -> R.drawable.icon_explore_selected
                    TabType.MY_VOUCHER.tabName -> R.drawable.icon_my_voucher_selected
                    TabType.ACTIVITY.tabName -> R.drawable.icon_activity_selected
                    else -> -1
                },
            ) {}
        }
    }

    fun fetchValleRiaList() {
        viewModelScope.launch(dispatchers) {
            // A Failure result is ignored, leaving the tabs and badge as they were.
            when (val result = valleRiaRepository.getFirstPagePendingReviewResponse()) {
                is CommonNetworkResultState.Success -> {
                    // A null summary or count is treated as zero, so the badge shows only for a
                    // positive count such as 3.
                    val showActivityBadge =
                        (result.data.pendingReviewSummary?.incompleteReview ?: 0) > 0
                    // Reads the tabs that are current when the response arrives, not those from
                    // when the fetch started.
                    val currentTabs = state.value.tabs
                    val updatedTabs = currentTabs.map { tab ->
                        if (tab.itemId == TabType.ACTIVITY.tabName) {
                            // showCornerMark is the activity badge, not the selected tab.
                            tab.copy(showCornerMark = showActivityBadge)
                        } else {
                            tab
                        }
                    }
                    // Goes through the event path rather than setting state here, so the
                    // OnTabChange branch installs the updated list.
                    sendEvent(HomeUiEvent.OnTabChange(updatedTabs))
                }

                is CommonNetworkResultState.Failure -> {}
            }
        }
    }

    override fun handleEvent(currentState: HomeUiState, event: HomeUiEvent): HomeUiState {
        when (event) {
            is HomeUiEvent.OnInit -> {
                val tabs = configToTabs(event.landingPageConfigList)
                // An unknown initial tab name gives -1, which falls back to the first tab.
                val selectedIndex = tabs.indexOfFirst { it.itemId == event.initTabName }
                val landingTabName = if (selectedIndex == -1) 0 else selectedIndex
                // A repeated OnInit with the same tabs and landing index returns early, so it
                // neither resets visibility nor starts another fetch.
                if (tabs == currentState.tabs && landingTabName == currentState.selectedTabIndex) {
                    return currentState
                }
                val newState = currentState.copy(
                    selectedTabIndex = landingTabName,
                    tabs = tabs,
                    isTabVisible = tabs.isNotEmpty()
                )
                if (tabs.isEmpty()) {
                    return newState
                }
                if (tabs.any { it.itemId == TabType.ACTIVITY.tabName }) {
                    fetchValleRiaList()
                }
                return newState
            }

            is HomeUiEvent.OnTabChange -> {
                return currentState.copy(tabs = event.tabs)
            }
            // Scrolling up shows the bar even when the tab list is empty.
            HomeUiEvent.OnScrollDown ->
                return currentState.copy(isTabVisible = false)

            HomeUiEvent.OnScrollUp ->
                return currentState.copy(isTabVisible = true)

            is HomeUiEvent.OnTabSelected -> {
                // Looks the tab up in state.value; an index outside the list throws.
                val selectedItem = state.value.tabs[event.selectedIndex]
                // Clears the badge only on the Activity tab, and only when it is the tab just
                // selected; selecting Explore leaves it set.
                val updatedTabs = state.value.tabs.map { tab ->
                    if (tab.itemId == TabType.ACTIVITY.tabName) {
                        if (tab.itemId == selectedItem.itemId) {
                            tab.copy(showCornerMark = false)
                        } else {
                            tab
                        }
                    } else {
                        tab
                    }
                }
                return currentState.copy(
                    selectedTabIndex = event.selectedIndex,
                    tabs = updatedTabs
                )
            }
        }
    }
}
