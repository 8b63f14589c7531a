package my.com.dorrevia.uikit_v2.topnavi.model

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import my.com.dorrevia.uikit_v2.tab.model.CTab
import my.com.dorrevia.uikit_v2.tab.model.TabData
import my.com.dorrevia.uikit_v2.topnavi.ui.TngdTopNaviBar
import my.com.dorrevia.uikit_v2.topnavi.ui.hiddenColors
import my.com.dorrevia.uikit_v2.topnavi.ui.hiddenTitleScrollBehavior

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
    // Arguments are passed by position, so their order must match GeneralComposeBar's parameter
    // order, which differs from this function's.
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
            showTitle = showTitle,
            tags = tags,
            onNavigationClick = onNavigationClick,
            navigationIcon = navigationIcon,
            actions = actions,
            style = style,
            tabLayout = {
              when (style) {
                ColorStyle.DARK -> {
                  CTab.Layout.Dark(
                          selectedTab,
                          tabPadding,
                          listOfTabs,
                          onTabClick,
                  )
                }

                ColorStyle.LIGHT -> {
                  CTab.Layout.Light(
                          selectedTab,
                          tabPadding,
                          listOfTabs,
                          onTabClick,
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
    // The same scroll behavior instance must feed both the nestedScroll modifier and the bar, or
    // scrolling will not drive the bar.
    val scrollBehavior = hiddenTitleScrollBehavior()

    // The outer Box collects nested scroll events from the content so the bar's scroll behavior
    // can react to them; without it the bar would never collapse or reveal its title.
    Box(modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)) {
      // Only the content is padded for the system bars; the bar overlays it.
      Box(modifier = Modifier.systemBarsPadding()) { scrollableContent() }
      // The bar is declared after the content so it draws on top of it; the content is not offset
      // by the bar's height and scrolls underneath.
      TngdTopNaviBar(
              title = title,
              showTitle = showTitle,
              tags = tags,
              onNavigationClick = onNavigationClick,
              style = hiddenColors(),
              scrollBehavior = scrollBehavior,
      )
    }
  }

  /**
   * Picks the color scheme for General bars and their tabs; Hidden ignores it and always uses
   * hiddenColors().
   */
  enum class ColorStyle {
    DARK,
    LIGHT,
  }
}
