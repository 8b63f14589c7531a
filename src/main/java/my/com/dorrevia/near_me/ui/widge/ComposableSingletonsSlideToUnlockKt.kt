/*
 * Stores reusable composable lambdas: two BoxScope contents that draw nothing, and a RowScope
 * content that shows a small "Reset status" label.
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

// Shared composable contents used by the slide-to-unlock widget
internal object ComposableSingletonsSlideToUnlockKt {
    internal val firstEmptyTrack: @Composable BoxScope.() -> Unit = {}

    internal val secondEmptyTrack: @Composable BoxScope.() -> Unit = {}

    /**
     * Because it is a RowScope extension, it can only be invoked from inside a Row-scoped content
     * block.
     */
    internal val resetStatusLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "Reset status",
            style = cTextStyle().xxSmall
        )
    }
}
