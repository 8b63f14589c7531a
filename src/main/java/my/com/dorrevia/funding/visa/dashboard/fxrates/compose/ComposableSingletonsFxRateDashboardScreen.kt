package my.com.dorrevia.funding.visa.dashboard.fxrates.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each lambda is created once with this object and shared, so every screen that uses it gets the
 * same instance. Keep these free of captured state, since they cannot differ between callers.
 */
internal object ComposableSingletonsFxRateDashboardScreen {
    /**
     * Top bar content that only reserves a full-height, padded slot.
     */
    val topBarSpacer: @Composable RowScope.() -> Unit = {
        Box(
            Modifier.fillMaxHeight().padding(16.dp)
        )
    }

    /**
     * Row content that renders nothing.
     */
    val emptyRowContent: @Composable RowScope.() -> Unit = {
    }
}
