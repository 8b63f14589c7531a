/*
 * Provides a rising-arrow icon, tinted with the theme's active icon color, for use as a tag
 * prefix.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init.component

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import my.com.dorrevia.near_me.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Because the icon is stored once as an object property, every caller shares the same lambda
 * instance instead of creating a new one on each use.
 */
internal object ComposableSingletonsPopularSearchesLayoutKt {
    // 热门搜索标签前缀的上升箭头图标
    val upTwoArrowIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_up_two_arrow),
            contentDescription = "",
            tint = cColor().tngdIconActive
        )
    }

}
