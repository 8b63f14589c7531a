/*
 * Groups tab composables into light and dark variants under one sealed hierarchy, each function
 * only forwarding its arguments to the matching LightTabRow, DarkTabRow, LightTab or DarkTab.
 * TabRow wraps caller-supplied tab content, Tab renders a single tab, and Layout builds a whole
 * row from a list of TabData. Nothing here holds state: the caller owns selectedIndex and must
 * update it from onTabClick for the selection to move.
 */
package my.com.dorrevia.uikit_v2.tab.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.tab.ui.DarkTab
import my.com.dorrevia.uikit_v2.tab.ui.DarkTabRow
import my.com.dorrevia.uikit_v2.tab.ui.LightTab
import my.com.dorrevia.uikit_v2.tab.ui.LightTabRow

sealed class CTab {

    /**
     * Caller-built tabs must mark their own selected flag consistently with selectedIndex, since
     * nothing here links the two.
     */
    object TabRow : CTab() {

        @Composable
        fun Light(
            modifier: Modifier = Modifier,
            selectedIndex: Int,
            style: Int,
            tabs: @Composable () -> Unit
        ) {
            // The style argument becomes indicatorTabIndex; how it is read is decided by
            // LightTabRow.
            LightTabRow(
                modifier = modifier,
                selectedTabIndex = selectedIndex,
                tabs = tabs,
                indicatorTabIndex = style,
            )
        }

        @Composable
        fun Dark(
            modifier: Modifier = Modifier,
            selectedIndex: Int,
            style: Int,
            tabs: @Composable () -> Unit
        ) {
            DarkTabRow(
                modifier = modifier,
                selectedTabIndex = selectedIndex,
                tabs = tabs,
                indicatorTabIndex = style,
            )
        }
    }

    /**
     * cornerMark is forwarded as the badge and defaults to null, along with an unselected state.
     */
    object Tab : CTab() {

        @Composable
        fun Light(
            text: String,
            cornerMark: String? = null,
            selected: Boolean = false,
            onClick: () -> Unit,
        ) {
            LightTab(
                text = text,
                badge = cornerMark,
                selected = selected,
                onClick = onClick,
            )
        }

        @Composable
        fun Dark(
            text: String,
            cornerMark: String? = null,
            selected: Boolean = false,
            onClick: () -> Unit,
        ) {
            DarkTab(
                text = text,
                badge = cornerMark,
                selected = selected,
                onClick = onClick,
            )
        }
    }

    object Layout : CTab() {

        @Composable
        fun Light(
            attr: ComponentAttr = ComponentAttr(),
            selectedIndex: Int,
            style: Int,
            listOfTabs: List<TabData>,
            onTabClick: (Int) -> Unit,
        ) {
            LightTabRow(
                modifier = attr.modifier,
                selectedTabIndex = selectedIndex,
                indicatorTabIndex = style,
            ) {
                // Selection is chosen by position: with three tabs and selectedIndex 1, only the
                // second tab is selected, and an index outside 0 to 2 marks none of them.
                listOfTabs.forEachIndexed { index, tab ->
                    LightTab(
                        text = tab.tabName,
                        badge = tab.cornerMark,
                        selected = selectedIndex == index,
                        onClick = { onTabClick(index) },
                    )
                }
            }
        }

        @Composable
        fun Dark(
            attr: ComponentAttr = ComponentAttr(),
            selectedIndex: Int,
            style: Int,
            listOfTabs: List<TabData>,
            onTabClick: (Int) -> Unit,
        ) {
            DarkTabRow(
                modifier = attr.modifier,
                selectedTabIndex = selectedIndex,
                indicatorTabIndex = style,
            ) {
                // Mirrors the light layout using the dark row and tab variants.
                listOfTabs.forEachIndexed { index, tab ->
                    DarkTab(
                        text = tab.tabName,
                        badge = tab.cornerMark,
                        selected = selectedIndex == index,
                        onClick = { onTabClick(index) },
                    )
                }
            }
        }
    }
}
