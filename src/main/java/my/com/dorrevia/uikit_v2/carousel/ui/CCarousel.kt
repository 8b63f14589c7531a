/*
 * Exposes the page indicator through a companion object on a sealed class, so callers write
 * CCarousel.CPageIndicator. It forwards every argument unchanged to PageIndicatorComponent, with
 * the same WHITE default.
 */
package my.com.dorrevia.uikit_v2.carousel.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

sealed class CCarousel {
    companion object {
        @Composable
        fun CPageIndicator(
            state: PagerState,
            modifier: Modifier = Modifier,
            pageCount: Int,
            background: Background = Background.WHITE
        ) {
            PageIndicatorComponent(state, modifier, pageCount, background)
        }
    }
}
