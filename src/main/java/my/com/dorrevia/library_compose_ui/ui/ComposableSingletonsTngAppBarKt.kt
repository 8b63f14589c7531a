/*
 * Provides two app-bar action lambdas for a RowScope: one emits nothing, and the other shows a
 * white FAQ label.
 */
package my.com.dorrevia.library_compose_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsTngAppBarKt {
    internal val emptyActions: @Composable RowScope.() -> Unit = { }

    /**
     * The 16 dp end padding keeps the label off the row's trailing edge. Because the colour is set
     * explicitly, the label ignores any theme content colour.
     */
    internal val faqActions: @Composable RowScope.() -> Unit = {
        Text(
            text = "FAQ",
            modifier = Modifier.padding(end = 16.dp),
            color = Color.White,
        )
    }
}
