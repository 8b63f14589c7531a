package my.com.dorrevia.uikit_v2.topnavi.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.tab.model.TabData
import my.com.dorrevia.uikit_v2.topnavi.ui.TngdTopNaviBar
import my.com.dorrevia.uikit_v2.topnavi.ui.darkColors
import my.com.dorrevia.uikit_v2.topnavi.ui.lightColors

/**
 * Entry points for the top navigation bar. Both variants draw through GeneralComposeBar, so bar
 * rendering and color choice stay in one place.
 */
object CTopNaviBar {

    /**
     * Selects the color set passed to TngdTopNaviBar: DARK uses darkColors(), LIGHT uses
     * lightColors().
     */
    enum class ColorStyle {
        DARK,
        LIGHT
    }

    @Composable
    fun General(
        title: String,
        enabled: Boolean = true,
        tags: TopNaviTestTags = TopNaviTestTags(),
        startContent: (@Composable () -> Unit)? = null,
        endContent: (@Composable () -> Unit)? = null,
        style: ColorStyle = ColorStyle.DARK,
        onClick: (() -> Unit)?
    ) {
        GeneralComposeBar(
            title = title,
            enabled = enabled,
            style = style,
            tags = tags,
            startContent = startContent,
            endContent = endContent,
            onClick = onClick,
        )
    }

    /**
     * Top navigation bar with a tab layout shown below it.
     * onTabSelected receives the index of the selected tab.
     */
    @Composable
    fun GeneralWithTabLayout(
        title: String,
        enabled: Boolean = true,
        tags: TopNaviTestTags = TopNaviTestTags(),
        startContent: (@Composable () -> Unit)?,
        endContent: (@Composable () -> Unit)?,
        style: ColorStyle,
        onComposeBarPress: (() -> Unit)?,
        selectedTabIndex: Int,
        scrollOffset: Int,
        tabData: List<TabData>,
        onTabSelected: (Int) -> Unit
    ) {
        // The tab layout goes in as content, which makes GeneralComposeBar stack it in a column
        // directly below the bar.
        GeneralComposeBar(
            title = title,
            enabled = enabled,
            tags = tags,
            style = style,
            onClick = onComposeBarPress,
            startContent = startContent,
            endContent = endContent,
            content = {
                BoxWithTabLayout(
                    tabData = tabData,
                    selectedTabIndex = selectedTabIndex,
                    scrollOffset = scrollOffset,
                    onTabSelected = onTabSelected
                )
            }
        )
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
    // With content, the bar and content share one Column so the content sits under the bar;
    // without it, the bar is emitted alone with no wrapping layout.
    if (content != null) {
        Column {
            // Colors are resolved inside the Column so both branches pick them the same way from
            // style.
            val colors = when (style) {
                CTopNaviBar.ColorStyle.DARK -> darkColors()
                CTopNaviBar.ColorStyle.LIGHT -> lightColors()
            }
            TngdTopNaviBar(title, enabled, tags, onClick, startContent, endContent, colors)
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
 * Preview of the dark style in both variants, spaced 16dp apart; the callbacks do nothing.
 */
@Preview
@Composable
fun DarkPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CTopNaviBar.General("Dark bar", onClick = {})

        CTopNaviBar.GeneralWithTabLayout(
            "Dark bar with tabs",
            startContent = { NavigationMenuIcon() },
            endContent = { SearchIcon() },
            onComposeBarPress = {},
            selectedTabIndex = 0,
            scrollOffset = 0,
            tabData = listOf(TabData("Tab1"), TabData("Tab2")),
            style = CTopNaviBar.ColorStyle.DARK,
            onTabSelected = {}
        )
    }
}


/**
 * Same layout as DarkPreview but LIGHT, with a back arrow instead of the menu icon at the start.
 */
@Preview
@Composable
fun LightPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CTopNaviBar.General("Light bar", style = CTopNaviBar.ColorStyle.LIGHT, onClick = {})

        CTopNaviBar.GeneralWithTabLayout(
            "Light bar with tabs",
            startContent = { NavigationArrowIcon() },
            endContent = { SearchIcon() },
            style = CTopNaviBar.ColorStyle.LIGHT,
            onComposeBarPress = {},
            selectedTabIndex = 0,
            scrollOffset = 0,
            tabData = listOf(TabData("Tab1"), TabData("Tab2")),
            onTabSelected = {}
        )
    }
}
