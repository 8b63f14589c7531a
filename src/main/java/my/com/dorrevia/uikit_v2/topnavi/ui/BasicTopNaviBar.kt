/*
 * Draws a top navigation bar as an optional status-bar strip above a colored surface that holds a
 * leading icon, a title and action icons. BasicTopNaviBar caps the font scale and keeps an
 * optional scroll behavior's height offset limit matched to the 44.dp container. It also derives
 * the bar's current height, container color and title alpha from that behavior's state.
 * TngdTopNaviBar fills its slots with a back arrow, a single-line ellipsized title and up to two
 * actions under a themed subtitle style. TopAppBarLayout measures both icon slots first so the
 * title's width can be bounded by them, then places all three slots vertically centered within the
 * given height.
 */
package my.com.dorrevia.uikit_v2.topnavi.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.max
import kotlin.math.roundToInt
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.topnavi.model.TopNaviTestTags

/**
 * Inset used inside each slot of TopAppBarLayout: at the start of the leading icon, on both sides
 * of the title and at the end of the actions. TopAppBarTitleInset is 16.dp minus this value, which
 * is 0.dp, so a start-arranged title falls back to the leading icon's width.
 */
private val TopAppBarHorizontalPadding = 16.dp

// 自定义的TopBar padding
private val TopAppBarTitleInset = 16.dp - TopAppBarHorizontalPadding

// The height of the app bar container.

private val containerHeight = 44.dp

@Composable
fun BasicTopNaviBar(
    leading: @Composable () -> Unit,
    title: @Composable () -> Unit,
    titleTextStyle: TextStyle,
    testTags: TopNaviTestTags,
    colors: TngTopNaviBarColors,
    actions: @Composable RowScope.() -> Unit,
    behavior: TngdTopNaviBarScrollBehavior? = null,
    statusBarPadding: Boolean = true,
) {
    // Keeps the pixel density and caps fontScale at 1.5. For example, a system scale of 2.0
    // renders as 1.5, so the title grows less inside the fixed bar height. All toPx conversions
    // below run under this provided density.
    CompositionLocalProvider(
        LocalDensity provides Density(
            LocalDensity.current.density,
            minOf(LocalDensity.current.fontScale, 1.5f)
        )
    ) {
        // At density 3 this is -132f. It is the most the scroll behavior may shrink the bar.
        val containerHeightNegativePx = LocalDensity.current.run { -containerHeight.toPx() }
        // The lambda is rebuilt only when the behavior or the limit changes. It writes the limit
        // only when a behavior exists and its stored limit differs, so repeated compositions do
        // not keep rewriting the state.
        val sideEffect = remember(behavior, containerHeightNegativePx) {
            {
                if (behavior?.state?.heightOffsetLimit != containerHeightNegativePx) {
                    if (behavior != null) {
                        behavior.state?.heightOffsetLimit = containerHeightNegativePx
                    }
                }
            }
        }
        // SideEffect runs the write after each successful composition, so the scroll state is not
        // mutated during composition itself.
        SideEffect(sideEffect)
        val containerHeightPx = LocalDensity.current.run { containerHeight.toPx() }
        val heightOffset = behavior?.state?.heightOffset ?: 0f
        // The visible height is the full height plus the behavior's offset. For example, 132f +
        // (-50f) gives 82f px. Without a behavior the offset is 0, so the bar is always full
        // height.
        val height = containerHeightPx + heightOffset
        // Defaults to 1f with no behavior, so the title is fully opaque. The same fraction drives
        // both the title alpha and the container color chosen by colors.containerColor, which is
        // then animated with a medium-low stiffness spring.
        val overlappedFraction = behavior?.state?.overlappedFraction ?: 1f

        /** 整个TopBar 的背景颜色 */
        val appBarContainerColor by animateColorAsState(
            colors.containerColor(overlappedFraction),
            spring(stiffness = Spring.StiffnessMediumLow), label = "appBarContainerColor"
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // The Box has no content, so its height comes only from statusBarsPadding. With
            // statusBarPadding false it has zero height and statusBarColor is not visible.
            Box(
                Modifier
                    .background(colors.statusBarColor)
                    .fillMaxWidth()
                    .then(
                        if (statusBarPadding) {
                            Modifier.statusBarsPadding()
                        } else {
                            Modifier
                        }
                    )
            )

            // The surface animates toward the color picked for the current overlap fraction, so
            // scrolling changes the background gradually.
            Surface(color = appBarContainerColor) {
                // The title is always centered here, so TopAppBarLayout limits its width to the
                // full width minus twice the wider side slot.
                TopAppBarLayout(
                    modifier = Modifier.addTestTag(testTags.topNaviContainer),
                    heightPx = height,
                    navigationIconContentColor = colors.navigationIconContentColor,
                    titleContentColor = colors.titleContentColor,
                    actionIconContentColor = colors.actionIconContentColor,
                    title = title,
                    titleTextStyle = titleTextStyle,
                    titleAlpha = overlappedFraction,
                    testTags = testTags,
                    titleHorizontalArrangement = Arrangement.Center,
                    navigationIcon = leading,
                    actions = {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.End,
                        ) {
                            // The actions are invoked inside an end-aligned, vertically centered
                            // Row, so several actions from the caller line up horizontally.
                            actions()
                        }
                    },
                )
            }
        }
    }
}

@Preview
@Composable
private fun BasicPreview() {
    // The preview passes empty leading, title and actions slots, so only the status-bar strip and
    // the 44.dp container are drawn.
    val titleTextStyle = TextStyle(color = Color.Yellow, fontSize = 36.sp)
    val testTags = TopNaviTestTags()
    val colors = TngTopNaviBarColors(
        containerColor = Color.White,
        scrolledContainerColor = Color.White,
        navigationIconContentColor = Color.Blue,
        actionIconContentColor = Color.Red,
        titleContentColor = Color.Black,
        statusBarColor = Color.Yellow
    )
    BasicTopNaviBar(
        leading = {},
        title = {},
        titleTextStyle = titleTextStyle,
        testTags = testTags,
        colors = colors,
        actions = {},
        behavior = null
    )
}

@Composable
fun TngdTopNaviBar(
    title: String,
    statusBarPadding: Boolean = true,
    testTags: TopNaviTestTags,
    onNavigationClick: (() -> Unit)?,
    firstAction: (@Composable (() -> Unit))? = null,
    secondAction: (@Composable (() -> Unit))? = null,
    colors: TngTopNaviBarColors,
    scrollBehavior: TngdTopNaviBarScrollBehavior? = null,
) {
    // cTextStyle() below is read inside this theme, so the subtitle style comes from the VERSION_1
    // text styles.
    TngdTheme(TextStyleVersion.VERSION_1) {
        // This style reaches the title as LocalTextStyle inside TopAppBarLayout, and the Text
        // below picks it up through LocalTextStyle.current.
        val titleTextStyle = cTextStyle().subTitle.copy(color = colors.titleTextColor)
        BasicTopNaviBar(
            leading = {
                onNavigationClick?.let {
                    // The arrow is drawn only when onNavigationClick is non-null. Otherwise the
                    // leading slot still measures as its 16.dp start padding, which narrows the
                    // centered title.
                    Icon(
                        painter = painterResource(id = R.drawable.tngd_outlined_arrow_leftline),
                        contentDescription = "",
                        Modifier
                            .size(24.dp)
                            .clickableWithoutRipple(onClick = { it() }),
                        tint = LocalContentColor.current
                    )
                }
            },
            title = {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTextStyle.current
                )
            },
            titleTextStyle = titleTextStyle,
            testTags = testTags,
            colors = colors,
            actions = {
                if (firstAction != null) {
                    // Each action is optional. With one action there is no spacer. With both, a
                    // 16.dp gap separates them.
                    firstAction()
                }
                if (secondAction != null) {
                    if (firstAction != null) {
                        // The spacer goes only between two actions, never before a lone second
                        // action.
                        Spacer(Modifier.width(16.dp))
                    }
                    secondAction()
                }
            },
            behavior = scrollBehavior,
            statusBarPadding = statusBarPadding
        )
    }
}

@Preview
@Composable
private fun TngdTopNaviBarPreview() {
    val colors = darkColors()
    val testTags = TopNaviTestTags()
    // The long title is there to show single-line ellipsis once the centered title reaches its
    // width limit.
    TngdTopNaviBar(
        title = "Title long long long long long",
        statusBarPadding = true,
        testTags = testTags,
        onNavigationClick = {},
        firstAction = {},
        secondAction = {},
        colors = colors,
        scrollBehavior = null
    )
}


/**
 * Custom layout that tags its three slots by layoutId and measures and places them by those ids.
 * Title alpha is applied through graphicsLayer, so fading does not change its measured size.
 */
@Composable
private fun TopAppBarLayout(
    modifier: Modifier,
    heightPx: Float,
    navigationIconContentColor: Color,
    titleContentColor: Color,
    actionIconContentColor: Color,
    title: @Composable () -> Unit,
    titleTextStyle: TextStyle,
    titleAlpha: Float,
    testTags: TopNaviTestTags,
    titleHorizontalArrangement: Arrangement.Horizontal,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit,
) {
    // Each slot is wrapped in a Box that provides its own LocalContentColor, so the icons and
    // title can take different tints.
    Layout(
        content = {
            // 渲染返回图标
            Box(
                modifier = Modifier
                    .layoutId("navigationIcon")
                    .addTestTag(testTags.leadingIcon)
                    .padding(start = TopAppBarHorizontalPadding),
                contentAlignment = Alignment.TopStart
            ) {
                CompositionLocalProvider(
                    LocalContentColor provides navigationIconContentColor,
                    content = navigationIcon
                )
            }

            // 标题部分
            Box(
                modifier = Modifier
                    .layoutId("title")
                    .addTestTag(testTags.titleText)
                    .padding(
                        horizontal = TopAppBarHorizontalPadding
                    )
                    .graphicsLayer(alpha = titleAlpha),

                contentAlignment = Alignment.TopStart
            ) {
                // 标题文本样式
                CompositionLocalProvider(
                    LocalTextStyle provides titleTextStyle,
                    // 标题文本颜色
                    LocalContentColor provides titleContentColor
                ) {
                    title()
                }
            }

            // 自定义图标
            Box(
                modifier = Modifier
                    .layoutId("actionIcons")
                    .padding(end = TopAppBarHorizontalPadding),

                contentAlignment = Alignment.TopStart
            ) {
                // 自定义图标的颜色
                CompositionLocalProvider(
                    LocalContentColor provides actionIconContentColor,
                    content = actions
                )
            }
        },
        modifier = modifier
    ) { measurables, constraints ->

        // 测量返回图标
        val navigationIconPlaceable =
            measurables.first { it.layoutId == "navigationIcon" }.measure(constraints.copy(minWidth = 0))

        // 测量自定义图标
        val actionIconsPlaceable =
            measurables.first { it.layoutId == "actionIcons" }.measure(constraints.copy(minWidth = 0))

        // 测量标题
        val maxTitleWidth = if (constraints.maxWidth == Constraints.Infinity) {
            // An unbounded width is passed through unchanged to the title.
            constraints.maxWidth
        } else if (titleHorizontalArrangement == Arrangement.Center) {
            // Subtracting twice the wider side keeps the centered title from overlapping either
            // side. For example, 1080 - max(264, 120) * 2 = 552 px.
            val titleMaxWidth = constraints.maxWidth - (max(
                actionIconsPlaceable.width,
                navigationIconPlaceable.width
            ) * 2)

            // When the side slots take more than half the width, the title gets zero width instead
            // of a negative constraint.
            if (titleMaxWidth < 0) {
                0
            } else {
                titleMaxWidth
            }
        } else {
            // For non-centered arrangements, only the actual widths of both side slots are
            // removed.
            val titleMaxWidth =
                constraints.maxWidth - actionIconsPlaceable.width - navigationIconPlaceable.width
            if (titleMaxWidth < 0) {
                0
            } else {
                titleMaxWidth
            }
        }

        // minWidth 0 lets the title take its natural width up to the limit. The height constraints
        // pass through unchanged.
        val titlePlaceable =
            measurables.first { it.layoutId == "title" }.measure(
                constraints
                    .copy(
                        minWidth = 0,
                        maxWidth = maxTitleWidth
                    )
            )

        // The fractional height is rounded, so 82.4f lays out as 82 px.
        val height = heightPx.roundToInt()
        layout(constraints.maxWidth, height) {
            // The leading slot sits at x 0, and its own start padding gives the visual inset. A
            // child taller than the bar gets a negative y.
            navigationIconPlaceable.placeRelative(
                0,
                (height - navigationIconPlaceable.height) / 2
            )

            // 放置标题
            titlePlaceable.placeRelative(
                // 标题位置处理
                x = when (titleHorizontalArrangement) {
                    // 标题在最中间
                    Arrangement.Center -> (constraints.maxWidth - titlePlaceable.width) / 2
                    // 标题在最后边
                    Arrangement.End ->
                        constraints.maxWidth - titlePlaceable.width - actionIconsPlaceable.width
                    // 标题在左边
                    else -> max(TopAppBarTitleInset.roundToPx(), navigationIconPlaceable.width)
                },
                y = (height - titlePlaceable.height) / 2
            )
            // The actions sit flush with the right edge, and their end padding gives the inset.
            // placeRelative mirrors all three x positions in right-to-left layouts.
            actionIconsPlaceable.placeRelative(
                constraints.maxWidth - actionIconsPlaceable.width, (height - actionIconsPlaceable.height) / 2
            )
        }
    }
}
