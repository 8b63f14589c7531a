/*
 * Lists the inputs the Home view model reduces: initial setup from page config, a replacement tab
 * list, a tab selection, and scroll direction, which toggles the tab bar.
 */
package my.com.dorrevia.near_me.ui.screen_home

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageState
import my.com.dorrevia.near_me.domain.home.TabItem

sealed class HomeUiEvent : UiEvent {
    data class OnInit(
        val initTabName: String,
        val landingPageConfigList: List<LandingPageState>
    ) : HomeUiEvent()

    data class OnTabChange(val tabs: List<TabItem>) : HomeUiEvent()
    data class OnTabSelected(val selectedIndex: Int) : HomeUiEvent()
    object OnScrollDown : HomeUiEvent()
    object OnScrollUp : HomeUiEvent()
}
