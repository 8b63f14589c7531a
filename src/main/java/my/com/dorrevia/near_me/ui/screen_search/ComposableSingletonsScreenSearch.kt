/*
 * Holds a single composable lambda that shows ScreenSearch in brand-profile mode, with a fresh
 * NavController and a LocationInfo built from eight positional strings. The object is internal, so
 * only this module can reach it.
 */
package my.com.dorrevia.near_me.ui.screen_search

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import my.com.dorrevia.initialization.data.dto.LocationInfo

internal object ComposableSingletonsScreenSearch {
    val lambda448427095: @Composable () -> Unit = {
        ScreenSearch(
            rememberNavController(),
            SearchType.BRAND_PROFILE,
            LocationInfo(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
        )
    }
}
