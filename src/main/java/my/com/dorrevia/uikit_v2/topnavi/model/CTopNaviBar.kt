/*
 * Builds Compose top navigation bars in three layouts, and each one ends in a call to
 * TngdTopNaviBar. General and GeneralWithTabLayout delegate to the private GeneralComposeBar. It
 * picks dark or light colors from ColorStyle and, when extra content is given, stacks that content
 * under the bar in a Column. The tab layout fills that slot with a CTab row in the same style.
 * Hidden instead attaches a scroll behavior's nested-scroll connection around caller content, so
 * scrolling that content drives the bar drawn over it.
 */
package my.com.dorrevia.uikit_v2.topnavi.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.tab.model.CTab
import my.com.dorrevia.uikit_v2.tab.model.TabData
import my.com.dorrevia.uikit_v2.topnavi.ui.NavigationArrowIcon
import my.com.dorrevia.uikit_v2.topnavi.ui.TngdTopNaviBar
import my.com.dorrevia.uikit_v2.topnavi.ui.darkColors
import my.com.dorrevia.uikit_v2.topnavi.ui.hiddenColors
import my.com.dorrevia.uikit_v2.topnavi.ui.hiddenTitleScrollBehavior
import my.com.dorrevia.uikit_v2.topnavi.ui.lightColors

/**
 * Top Navigation Bar Component.
 *
 * T+ Composable Top Navigation Bar
 *
 * **Feature**
 * - Back Button
 * - Title
 * - Icon
 * - Action
 * - [Tab][CTab.Layout]
 *
 * Layout Type
 *
 * 1. General
 * 2. General with tab layout
 * 3. Hidden
 */
object CTopNaviBar {

  /**
   * Draws only the bar, since no content is passed on. Arguments go by position, so they follow
   * GeneralComposeBar's order (onNavigationClick before navigationIcon) rather than this
   * function's own order.
   */
  @Composable
  fun General(
    title: String,
    showTitle: Boolean = true,
    tags: TopNaviTestTags = TopNaviTestTags(),
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable (() -> Unit)? = null,
    style: ColorStyle = ColorStyle.DARK,
    onNavigationClick: (() -> Unit)?,
  ) {
    GeneralComposeBar(
            title,
            showTitle,
            tags,
            onNavigationClick,
            navigationIcon,
            actions,
            style,
    )
  }

  /**
   * Places a tab row under the bar. The same style value chooses both the bar colors and the CTab
   * variant. selectedTab and tabPadding reach CTab as selectedIndex and style.
   */
  @Composable
  fun GeneralWithTabLayout(
    title: String,
    showTitle: Boolean = true,
    tags: TopNaviTestTags = TopNaviTestTags(),
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable (() -> Unit)? = null,
    style: ColorStyle = ColorStyle.DARK,
    onNavigationClick: (() -> Unit)?,
    selectedTab: Int,
    tabPadding: Int,
    listOfTabs: List<TabData>,
    onTabClick: (Int) -> Unit,
  ) {
    GeneralComposeBar(
            title = title,
            enabled = showTitle,
            tags = tags,
            onClick = onNavigationClick,
            startContent = navigationIcon,
            endContent = actions,
            style = style,
            content = {
              when (style) {
                // Both ColorStyle values are handled here, so a new value needs a branch here and
                // in GeneralComposeBar.
                ColorStyle.DARK -> {
                  CTab.Layout.Dark(
                          selectedIndex = selectedTab,
                          style = tabPadding,
                          listOfTabs = listOfTabs,
                          onTabClick = onTabClick,
                  )
                }

                ColorStyle.LIGHT -> {
                  CTab.Layout.Light(
                          selectedIndex = selectedTab,
                          style = tabPadding,
                          listOfTabs = listOfTabs,
                          onTabClick = onTabClick,
                  )
                }
              }
            },
    )
  }

  @Composable
  fun Hidden(
    title: String,
    showTitle: Boolean = true,
    tags: TopNaviTestTags = TopNaviTestTags(),
    onNavigationClick: (() -> Unit)?,
    scrollableContent: @Composable () -> Unit,
  ) {
    // This behavior is shared by the scroll connection below and the bar, tying the bar's state to
    // the content's scrolling.
    val scrollBehavior = hiddenTitleScrollBehavior()

    // The outer Box forwards nested scroll events from scrollableContent to the behavior. The bar
    // is declared second, so it draws above the content.
    Box(modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)) {
      // Padding keeps the content clear of the system bars, while the bar overlays it.
      Box(modifier = Modifier.systemBarsPadding()) { scrollableContent() }
      // Here showTitle feeds statusBarPadding, whereas the general layouts pass it as enabled.
      // Colors always come from hiddenColors, because Hidden takes no ColorStyle.
      TngdTopNaviBar(
              title = title,
              statusBarPadding = showTitle,
              testTags = tags,
              onNavigationClick = onNavigationClick,
              colors = hiddenColors(),
              scrollBehavior = scrollBehavior,
      )
    }
  }

  /**
   * Chooses between darkColors and lightColors for the general layouts, and between the dark and
   * light CTab layouts.
   */
  enum class ColorStyle {
    DARK,
    LIGHT,
  }
}

// Draws the bar; when content is given, it is placed in a column below the bar.
@Composable
private fun GeneralComposeBar(
    title: String,
    enabled: Boolean = true,
    tags: TopNaviTestTags,
    onClick: (() -> Unit)?,
    startContent: (@Composable () -> Unit)? = null,
    endContent: (@Composable () -> Unit)? = null,
    style: CTopNaviBar.ColorStyle = CTopNaviBar.ColorStyle.DARK,
    content: (@Composable () -> Unit)? = null
) {
    // Only the content case wraps the bar in a Column. Both branches pick the same colors for a
    // given style.
    if (content != null) {
        Column {
            val colors = when (style) {
                CTopNaviBar.ColorStyle.DARK -> darkColors()
                CTopNaviBar.ColorStyle.LIGHT -> lightColors()
            }
            TngdTopNaviBar(title, enabled, tags, onClick, startContent, endContent, colors)
            // Runs after the bar inside the Column, so it appears directly beneath it.
            content()
        }
    } else {
        val colors = when (style) {
            CTopNaviBar.ColorStyle.DARK -> darkColors()
            CTopNaviBar.ColorStyle.LIGHT -> lightColors()
        }
        TngdTopNaviBar(title, enabled, tags, onClick, startContent, endContent, colors)
    }
}

/**
 * The first bar gets DARK only through the default style. The tab bar selects index 0 of two tabs
 * with zero tab padding.
 */
@Preview
@Composable
fun DarkPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CTopNaviBar.General("Dark bar", onNavigationClick = {})

        CTopNaviBar.GeneralWithTabLayout(
            "Dark bar with tabs",
            navigationIcon = { NavigationArrowIcon() },
            onNavigationClick = {},
            selectedTab = 0,
            tabPadding = 0,
            listOfTabs = listOf(TabData("Tab1"), TabData("Tab2")),
            style = CTopNaviBar.ColorStyle.DARK,
            onTabClick = {}
        )
    }
}


/**
 * Both bars must pass LIGHT explicitly, because every layout defaults to DARK.
 */
@Preview
@Composable
fun LightPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CTopNaviBar.General("Light bar", style = CTopNaviBar.ColorStyle.LIGHT, onNavigationClick = {})

        CTopNaviBar.GeneralWithTabLayout(
            "Light bar with tabs",
            navigationIcon = { NavigationArrowIcon() },
            style = CTopNaviBar.ColorStyle.LIGHT,
            onNavigationClick = {},
            selectedTab = 0,
            tabPadding = 0,
            listOfTabs = listOf(TabData("Tab1"), TabData("Tab2")),
            onTabClick = {}
        )
    }
}
