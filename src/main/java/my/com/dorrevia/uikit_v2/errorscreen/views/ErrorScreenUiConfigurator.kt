/*
 * Turns the current screen width into a size class and gives error screen sizes in dp.
 * screenSizeType reads the width from LocalConfiguration during composition; the other two
 * functions take the resulting ScreenWidthSize.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

internal object ErrorScreenUiConfigurator {

    enum class ScreenWidthSize {
        SMALL, DEFAULT, LARGE
    }

    internal fun getIllustration(screenWidthSize: ScreenWidthSize) = when (screenWidthSize) {
        ScreenWidthSize.SMALL -> 156.dp
        ScreenWidthSize.DEFAULT, ScreenWidthSize.LARGE -> 208.dp
    }

    /**
     * Outside full screen the width class is ignored: a 411 dp screen gets 16 dp in dialog mode
     * but 64 dp in full screen.
     */
    internal fun getTopPadding(fullScreen: Boolean, screenWidthSize: ScreenWidthSize) = if (fullScreen) {
        when (screenWidthSize) {
            ScreenWidthSize.SMALL -> 16.dp
            ScreenWidthSize.DEFAULT, ScreenWidthSize.LARGE -> 64.dp
        }
    } else 16.dp

    // Classifies the screen by its width in dp.
    @Composable
    internal fun screenSizeType() = run {
        // Conditions are tried in order and the first true one wins; a 411 dp width fails both 375
        // dp checks and returns LARGE.
        when {
            // The width is compared in dp, so 360dp is SMALL at any density.
            LocalConfiguration.current.screenWidthDp.dp <= 375.dp && LocalConfiguration.current.screenWidthDp.dp >= Int.MIN_VALUE.dp -> {
                ScreenWidthSize.SMALL
            }

            LocalConfiguration.current.screenWidthDp.dp == 375.dp -> {
                ScreenWidthSize.DEFAULT
            }

            else -> ScreenWidthSize.LARGE
        }
    }
}
