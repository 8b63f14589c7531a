package my.com.dorrevia.uikit_v2.tab.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Provide and place a subcomponent below the top app bar which provides
 * an alternative means for navigation to the various views within the app.
 *
 * DarkTabRow composable uses the brand blue container with a yellow indicator
 * and no divider.
 *
 * @param modifier [Modifier]
 * @param selectedTabIndex The index of the currently selected tab.
 * @param indicatorTabIndex The index of the tab the indicator is drawn under.
 * @param tabs A composable to display tabs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DarkTabRow(
  modifier: Modifier = Modifier,
  selectedTabIndex: Int,
  indicatorTabIndex: Int,
  tabs: @Composable () -> Unit
) {
    // Passing null for the divider leaves nothing drawn below the tabs.
    TngdTabRow(
        modifier = modifier,
        selectedTabIndex = selectedTabIndex,
        indicatorTabIndex = indicatorTabIndex,
        containerColor = cColor().tngdBrandTngdBlue,
        contentColor = cColor().tngdTextVeryLight,
        indicatorColor = cColor().tngdBrandTngdYellow,
        divider = null,
        tabs = tabs,
    )
}

@Preview
@Composable
private fun DarkTabRowPreview() {
  // The long second label shows how a tab with overflowing text lays out beside a short one.
  val list = listOf("Tab 1", "Tab 2 long long long longlong")
  DarkTabRow(selectedTabIndex = 0, indicatorTabIndex = 0, tabs = {
    list.forEachIndexed { index, itemName ->
      DarkTab(
          text = itemName,
          selected = index == 0
      ){

      }
    }
  })
}

/**
 * Provide and place a subcomponent below the top app bar which provides
 * an alternative means for navigation to the various views within the app.
 *
 * LightTabRow composable uses the default background container with the
 * active border color as indicator and a divider below the tabs.
 *
 * @param modifier [Modifier]
 * @param selectedTabIndex The index of the currently selected tab.
 * @param indicatorTabIndex The index of the tab the indicator is drawn under.
 * @param tabs A composable to display tabs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LightTabRow(
  modifier: Modifier = Modifier,
  selectedTabIndex: Int,
  indicatorTabIndex: Int,
  tabs: @Composable () -> Unit
) {
    TngdTabRow(
        modifier = modifier,
        selectedTabIndex = selectedTabIndex,
        indicatorTabIndex = indicatorTabIndex,
        containerColor = cColor().tngdBackgroundDefault,
        contentColor = cColor().tngdTextActive,
        indicatorColor = cColor().tngdBorderActive,
        divider = {
            HorizontalDivider(thickness = 1.dp, color = cColor().tngdUtilityTransparent)
        },
        tabs = tabs,
    )
}

@Preview
@Composable
private fun LightTabRowPreview() {
  val list = listOf("Tab 1", "Tab 2 long long long long")
  LightTabRow(selectedTabIndex = 0, indicatorTabIndex = 0, tabs = {
    list.forEachIndexed { index, itemName ->
      LightTab(
          text = itemName,
          selected = index == 0
      ){

      }
    }
  })
}

/**
 * Shared body of DarkTabRow and LightTabRow; only the colors and the divider differ between them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TngdTabRow(
  modifier: Modifier = Modifier,
  selectedTabIndex: Int,
  indicatorTabIndex: Int,
  containerColor: Color,
  contentColor: Color,
  indicatorColor: Color,
  divider: @Composable (() -> Unit)? = null,
  tabs: @Composable () -> Unit
) {
  // Every row is wrapped in TngdTheme with TextStyleVersion.VERSION_1, so tab text takes that
  // style version whatever theme the caller uses.
  TngdTheme(TextStyleVersion.VERSION_1) {
    // The indicator slot is replaced, so TabRow's own indicator never draws; only selectedTabIndex
    // still feeds TabRow itself.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        indicator = { tabPositions: List<TabPosition> ->
          with(TabRowDefaults) {
            // tabPositions holds one entry per tab emitted by tabs, so indicatorTabIndex must be
            // in 0 until the tab count or this lookup throws; it is read separately from
            // selectedTabIndex, so the bar can sit under a different tab than the selected one.
            Indicator(modifier = Modifier.tabIndicatorOffset(tabPositions[indicatorTabIndex]),
              height = 2.dp,
              color = indicatorColor)
          }
        },
        divider = {
          divider?.invoke()
        },
        tabs = tabs
    )
  }
}
